/*
 * Moshi adapter that converts AmazonLoginRequest to and from a JSON object with the keys
 * customer_id, token and email. A single String delegate, resolved once in the constructor,
 * handles all three values in both directions. fromJson accepts the keys in any order and skips
 * unknown keys. It fails with unexpectedNull when a key holds JSON null, and with missingProperty
 * when a key is absent after the object closes.
 */
package eu.syrelio.api.model.signup;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class AmazonLoginRequestJsonAdapter extends JsonAdapter {

    /**
     * Indices 0, 1 and 2 from selectName correspond to customer_id, token and email, in that
     * order, as the switch in fromJson expects.
     */
    private final JsonReader.Options options;
    /**
     * A single delegate is enough because every field is a String, and the non-null rule is
     * applied in fromJson rather than by the delegate.
     */
    private final JsonAdapter stringAdapter;

    public AmazonLoginRequestJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        final JsonReader.Options options = JsonReader.Options.of("customer_id", "token", "email");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        final JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "customerId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) throws IOException {
        // A value of any other type fails the cast with a ClassCastException.
        writeAmazonLoginRequest(writer, (AmazonLoginRequest) value);
    }

    @Override
    public AmazonLoginRequest fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        // A null left here after the loop means the key never appeared in the object.
        String customerId = null;
        String token = null;
        String email = null;

        // If a key repeats, its later value replaces the earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // The name is not one of the three known keys, so both the name and its value are
                // skipped to keep the reader on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    customerId = (String) this.stringAdapter.fromJson(reader);
                    // {"customer_id": null} fails here with unexpectedNull. An absent key instead
                    // fails after the loop with missingProperty.
                    if (customerId == null) {
                        final JsonDataException error = Util.unexpectedNull(
                                "customerId", "customer_id", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                case 1:
                    token = (String) this.stringAdapter.fromJson(reader);
                    if (token == null) {
                        final JsonDataException error = Util.unexpectedNull(
                                "token", "token", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                case 2:
                    email = (String) this.stringAdapter.fromJson(reader);
                    if (email == null) {
                        final JsonDataException error = Util.unexpectedNull(
                                "email", "email", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                default:
                    break;
            }
        }
        // The object is closed before the required checks run. The checks then report the first
        // missing key in the order customer_id, token, email.
        reader.endObject();
        if (customerId == null) {
            final JsonDataException error = Util.missingProperty(
                    "customerId", "customer_id", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
            throw error;
        }
        if (token == null) {
            final JsonDataException error = Util.missingProperty(
                    "token", "token", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
            throw error;
        }
        if (email == null) {
            final JsonDataException error = Util.missingProperty(
                    "email", "email", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
            throw error;
        }
        return new AmazonLoginRequest(customerId, token, email);
    }

    public void writeAmazonLoginRequest(final JsonWriter writer, final AmazonLoginRequest value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null request is rejected; nullable values must go through nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // All three keys are always written, in the order customer_id, token, email.
        writer.beginObject();
        writer.name("customer_id");
        this.stringAdapter.toJson(writer, value_.getCustomerId());
        writer.name("token");
        this.stringAdapter.toJson(writer, value_.getToken());
        writer.name("email");
        this.stringAdapter.toJson(writer, value_.getEmail());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 40 is only the starting capacity. The result is
        // GeneratedJsonAdapter(AmazonLoginRequest).
        final StringBuilder builder = new StringBuilder(40);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AmazonLoginRequest");
        builder.append(')');
        final String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
