package eu.syrelio.api.model.referral;

import com.squareup.moshi.JsonDataException;

import fb.N_2;

import j7.JsonAdapter;
import j7.JsonReader;
import j7.JsonWriter;
import j7.Moshi;

import l7.Util;

import tb.Intrinsics;

/**
 * event and deeplink are required. deeplink_app_id may be null or absent. Unlisted keys do not
 * fail the read.
 */
public final class AppEventJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter referralTypeAdapter;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter stringAdapter;

    public AppEventJsonAdapter(final Moshi moshi) {
        Intrinsics.f(moshi, "moshi");

        // The reader's case numbers follow this order: 0 event, 1 deeplink_app_id, 2 deeplink.
        // Reordering these names means renumbering the cases.
        final JsonReader.Options options = JsonReader.Options.a("event", "deeplink_app_id", "deeplink");
        Intrinsics.e(options, "of(...)");
        this.options = options;

        final JsonAdapter adapter = moshi.f(ReferralType.class, N_2.e(), "event");
        Intrinsics.e(adapter, "adapter(...)");
        this.referralTypeAdapter = adapter;

        final JsonAdapter adapter2 = moshi.f(String.class, N_2.e(), "referrer");
        Intrinsics.e(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;

        final JsonAdapter adapter3 = moshi.f(String.class, N_2.e(), "deepLink");
        Intrinsics.e(adapter3, "adapter(...)");
        this.stringAdapter = adapter3;
    }

    @Override
    public void l(final JsonWriter writer, final Object value) {
        writeAppEvent(writer, (AppEvent) value);
    }

    @Override
    public AppEvent b(final JsonReader reader) {
        Intrinsics.f(reader, "reader");

        reader.d();
        ReferralType event = null;
        String referrer = null;
        String deepLink = null;

        while (reader.q()) {
            switch (reader.T0(this.options)) {
                // Keys outside options land here, and no error is thrown for them.
                case -1:
                    reader.h1();
                    reader.i1();
                    break;
                case 0:
                    event = (ReferralType) this.referralTypeAdapter.b(reader);
                    // An explicit JSON null for event fails at once. A missing key is only caught
                    // after the loop.
                    if (event == null) {
                        final JsonDataException error = Util.x(
                                "event", "event", reader);
                        Intrinsics.e(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                case 1:
                    // No null check here: an explicit null and an absent key both leave referrer
                    // null.
                    referrer = (String) this.nullableStringAdapter.b(reader);
                    break;
                case 2:
                    deepLink = (String) this.stringAdapter.b(reader);
                    if (deepLink == null) {
                        final JsonDataException error = Util.x(
                                "deepLink", "deeplink", reader);
                        Intrinsics.e(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.f();
        // Required keys are checked only once the object ends. If a key repeats, its last value
        // wins.
        if (event == null) {
            final JsonDataException error = Util.o(
                    "event", "event", reader);
            Intrinsics.e(error, "missingProperty(...)");
            throw error;
        }
        if (deepLink == null) {
            final JsonDataException error = Util.o(
                    "deepLink", "deeplink", reader);
            Intrinsics.e(error, "missingProperty(...)");
            throw error;
        }
        return new AppEvent(event, referrer, deepLink);
    }

    public void writeAppEvent(final JsonWriter writer, final AppEvent value_) {
        Intrinsics.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // deeplink_app_id is always written, even when referrer is null.
        writer.e();
        writer.h0("event");
        this.referralTypeAdapter.l(writer, value_.getEvent());
        writer.h0("deeplink_app_id");
        this.nullableStringAdapter.l(writer, value_.getReferrer());
        writer.h0("deeplink");
        this.stringAdapter.l(writer, value_.getDeepLink());
        writer.u();
    }

    @Override
    public String toString() {
        // A capacity of 30 fits exactly: 21 for "GeneratedJsonAdapter(", 8 for "AppEvent", 1 for
        // ")".
        final StringBuilder builder = new StringBuilder(30);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AppEvent");
        builder.append(')');
        final String string = builder.toString();
        Intrinsics.e(string, "toString(...)");
        return string;
    }
}
