/*
 * Moshi adapter that converts AppEvent to and from a JSON object with the keys event,
 * deeplink_app_id and deeplink. The constructor resolves one delegate adapter per field from the
 * supplied Moshi instance, and fromJson and writeAppEvent pass each value through those delegates.
 * Reading accepts the keys in any order and skips unknown keys. event and deeplink must be present
 * and non-null, while deeplink_app_id may be absent or null.
 */
package eu.syrelio.api.model.referral;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class AppEventJsonAdapter extends JsonAdapter {

    /**
     * The key order here fixes the indices returned by selectName, 0 for event, 1 for
     * deeplink_app_id and 2 for deeplink. The switch in fromJson depends on these indices, so both
     * must change together.
     */
    private final JsonReader.Options options;
    private final JsonAdapter referralTypeAdapter;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter stringAdapter;

    public AppEventJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        final JsonReader.Options options = JsonReader.Options.of("event", "deeplink_app_id", "deeplink");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        // The enum adapter reads and writes ReferralType constants by their @Json names, for
        // example INSTALL as APPSTART_NEW_USER.
        final JsonAdapter adapter = moshi.adapter(ReferralType.class, SetsKt.emptySet(), "event");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.referralTypeAdapter = adapter;

        // Both String delegates come from the same String.class lookup. Whether a null is allowed
        // is decided in fromJson, not by the delegate.
        final JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "referrer");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;

        final JsonAdapter adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "deepLink");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.stringAdapter = adapter3;
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) throws IOException {
        // Any value that is not an AppEvent fails the cast with a ClassCastException.
        writeAppEvent(writer, (AppEvent) value);
    }

    @Override
    public AppEvent fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        // These locals start as null so that, after the loop, a null required value means its key
        // never appeared.
        ReferralType event = null;
        String referrer = null;
        String deepLink = null;

        // If a key appears twice, its later value overwrites the earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the name is not in options. Skipping both the name and the value keeps
                // the reader aligned on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    event = (ReferralType) this.referralTypeAdapter.fromJson(reader);
                    // An explicit JSON null gets the unexpectedNull error here. This is separate
                    // from the missingProperty error below, which is raised when the key is
                    // absent.
                    if (event == null) {
                        final JsonDataException error = Util.unexpectedNull(
                                "event", "event", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                case 1:
                    // No null check is made, so {"deeplink_app_id": null} leaves the referrer
                    // null.
                    referrer = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    deepLink = (String) this.stringAdapter.fromJson(reader);
                    if (deepLink == null) {
                        final JsonDataException error = Util.unexpectedNull(
                                "deepLink", "deeplink", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                default:
                    break;
            }
        }
        // The whole object is consumed before the required checks run. For example,
        // {"deeplink":"x"} reads fully and then fails with missingProperty for event.
        reader.endObject();
        if (event == null) {
            final JsonDataException error = Util.missingProperty(
                    "event", "event", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
            throw error;
        }
        if (deepLink == null) {
            final JsonDataException error = Util.missingProperty(
                    "deepLink", "deeplink", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
            throw error;
        }
        // The referrer is passed second to match the constructor's parameter order.
        return new AppEvent(event, referrer, deepLink);
    }

    public void writeAppEvent(final JsonWriter writer, final AppEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null AppEvent is rejected here; nullable values must go through nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // The keys are written in the order event, deeplink_app_id, deeplink. Whether a null
        // referrer appears in the output depends on the writer's null-serialization setting.
        writer.beginObject();
        writer.name("event");
        this.referralTypeAdapter.toJson(writer, value_.getEvent());
        writer.name("deeplink_app_id");
        this.nullableStringAdapter.toJson(writer, value_.getReferrer());
        writer.name("deeplink");
        this.stringAdapter.toJson(writer, value_.getDeepLink());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 30 is only the starting capacity. The result is GeneratedJsonAdapter(AppEvent).
        final StringBuilder builder = new StringBuilder(30);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AppEvent");
        builder.append(')');
        final String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
