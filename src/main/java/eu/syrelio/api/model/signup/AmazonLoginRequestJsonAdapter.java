package eu.syrelio.api.model.signup;

import com.squareup.moshi.JsonDataException;

import fb.N_2;

import j7.JsonAdapter;
import j7.JsonReader;
import j7.JsonWriter;
import j7.Moshi;

import l7.Util;

import tb.Intrinsics;

/**
 * Every key is required and non-null. One String adapter serves all three fields.
 */
public final class AmazonLoginRequestJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public AmazonLoginRequestJsonAdapter(final Moshi moshi) {
        Intrinsics.f(moshi, "moshi");

        // This order fixes the case numbers: 0 customer_id, 1 token, 2 email.
        final JsonReader.Options options = JsonReader.Options.a("customer_id", "token", "email");
        Intrinsics.e(options, "of(...)");
        this.options = options;

        final JsonAdapter adapter = moshi.f(String.class, N_2.e(), "customerId");
        Intrinsics.e(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public void l(final JsonWriter writer, final Object value) {
        writeAmazonLoginRequest(writer, (AmazonLoginRequest) value);
    }

    @Override
    public AmazonLoginRequest b(final JsonReader reader) {
        Intrinsics.f(reader, "reader");

        reader.d();
        String customerId = null;
        String token = null;
        String email = null;

        while (reader.q()) {
            switch (reader.T0(this.options)) {
                // Keys outside options land here, and no error is thrown for them.
                case -1:
                    reader.h1();
                    reader.i1();
                    break;
                case 0:
                    customerId = (String) this.stringAdapter.b(reader);
                    // An explicit null fails at once. The error names both the property and the
                    // JSON key, such as "customerId" and "customer_id".
                    if (customerId == null) {
                        final JsonDataException error = Util.x(
                                "customerId", "customer_id", reader);
                        Intrinsics.e(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                case 1:
                    token = (String) this.stringAdapter.b(reader);
                    if (token == null) {
                        final JsonDataException error = Util.x(
                                "token", "token", reader);
                        Intrinsics.e(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                case 2:
                    email = (String) this.stringAdapter.b(reader);
                    if (email == null) {
                        final JsonDataException error = Util.x(
                                "email", "email", reader);
                        Intrinsics.e(error, "unexpectedNull(...)");
                        throw error;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.f();
        // Absence is checked after the object ends, in this order. A body lacking both token and
        // email fails on token.
        if (customerId == null) {
            final JsonDataException error = Util.o(
                    "customerId", "customer_id", reader);
            Intrinsics.e(error, "missingProperty(...)");
            throw error;
        }
        if (token == null) {
            final JsonDataException error = Util.o(
                    "token", "token", reader);
            Intrinsics.e(error, "missingProperty(...)");
            throw error;
        }
        if (email == null) {
            final JsonDataException error = Util.o(
                    "email", "email", reader);
            Intrinsics.e(error, "missingProperty(...)");
            throw error;
        }
        return new AmazonLoginRequest(customerId, token, email);
    }

    public void writeAmazonLoginRequest(final JsonWriter writer, final AmazonLoginRequest value_) {
        Intrinsics.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.e();
        // Keys are written in the same order as the options list.
        writer.h0("customer_id");
        this.stringAdapter.l(writer, value_.getCustomerId());
        writer.h0("token");
        this.stringAdapter.l(writer, value_.getToken());
        writer.h0("email");
        this.stringAdapter.l(writer, value_.getEmail());
        writer.u();
    }

    @Override
    public String toString() {
        // 40 = 21 for "GeneratedJsonAdapter(" + 18 for "AmazonLoginRequest" + 1 for ")".
        final StringBuilder builder = new StringBuilder(40);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AmazonLoginRequest");
        builder.append(')');
        final String string = builder.toString();
        Intrinsics.e(string, "toString(...)");
        return string;
    }
}
