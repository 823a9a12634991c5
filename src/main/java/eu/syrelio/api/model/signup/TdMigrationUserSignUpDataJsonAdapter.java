/*
 * A Moshi adapter that turns TdMigrationUserSignUpData into a JSON object with German keys and
 * back. The constructor asks Moshi for one sub-adapter per field type. fromJson reads keys in any
 * order into local variables, skips unknown keys, and rejects a required field twice over: at once
 * when its value is JSON null, and after the object ends when its key never appeared. writeValue
 * writes all nine keys in a fixed order.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.user.PaymentAddress;
import eu.syrelio.api.model.user.UserPhoneNumber;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class TdMigrationUserSignUpDataJsonAdapter extends JsonAdapter {
    /**
     * selectName returns a position in this list, and fromJson's switch cases 0 to 8 depend on
     * that order; changing the order of the names means changing the cases too.
     */
    private final JsonReader.Options options;
    /**
     * Moshi returns a String adapter for this field and for stringAdapter alike; "nullable" only
     * marks that fromJson lets this one yield null, while the required fields are null-checked by
     * hand.
     */
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter userPhoneNumberAdapter;
    private final JsonAdapter booleanAdapter;
    private final JsonAdapter nullablePaymentAddressAdapter;
    private final JsonAdapter deviceInfoAdapter;

    public TdMigrationUserSignUpDataJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("vorname", "name", "email",
                "passwort", "telefonnummer", "newsletter", "rechnungsadresse", "deviceinfo",
                "tddata");
        this.options = names;
        // The last argument names the field in Moshi's error messages if no adapter can be
        // resolved.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "firstName");
        this.nullableStringAdapter = adapter;
        adapter = moshi.adapter(String.class, SetsKt.emptySet(), "lastName");
        this.stringAdapter = adapter;
        adapter = moshi.adapter(UserPhoneNumber.class, SetsKt.emptySet(), "phoneNumber");
        this.userPhoneNumberAdapter = adapter;
        // Boolean.TYPE asks for the primitive boolean adapter, which rejects JSON null when
        // reading.
        adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "hasRequestedNewsletterSignUp");
        this.booleanAdapter = adapter;
        adapter = moshi.adapter(PaymentAddress.class, SetsKt.emptySet(), "paymentAddress");
        this.nullablePaymentAddressAdapter = adapter;
        adapter = moshi.adapter(DeviceInfo.class, SetsKt.emptySet(), "deviceInfo");
        this.deviceInfoAdapter = adapter;
    }

    /**
     * Casts without checking, so passing any other type throws ClassCastException before anything
     * is written.
     */
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeValue(writer, (TdMigrationUserSignUpData) value);
    }

    @Override
    public TdMigrationUserSignUpData fromJson(JsonReader reader) throws IOException {
        // Each local stays null until its key is read, and the checks after endObject use that
        // null to mean "key missing". The newsletter flag is a Boolean object so that a missing
        // key can be told apart from false.
        reader.beginObject();
        Boolean newsletter = null;
        String firstName = null;
        String lastName = null;
        String email = null;
        String password = null;
        UserPhoneNumber phoneNumber = null;
        PaymentAddress paymentAddress = null;
        DeviceInfo deviceInfo = null;
        String encryptedData = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown property: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
                // First name may be JSON null or absent; either way it stays null.
                case 0:
                    firstName = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    lastName = (String) this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for a required field fails at once, and the error
                    // names both the Java property and the JSON key. A repeated key simply
                    // overwrites the earlier value.
                    if (lastName == null) {
                        JsonDataException exception = Util.unexpectedNull("lastName", "name", reader);
                        throw exception;
                    }
                    break;
                case 2:
                    email = (String) this.stringAdapter.fromJson(reader);
                    if (email == null) {
                        JsonDataException exception = Util.unexpectedNull("email", "email", reader);
                        throw exception;
                    }
                    break;
                case 3:
                    password = (String) this.stringAdapter.fromJson(reader);
                    if (password == null) {
                        JsonDataException exception = Util.unexpectedNull("password", "passwort", reader);
                        throw exception;
                    }
                    break;
                case 4:
                    phoneNumber = (UserPhoneNumber) this.userPhoneNumberAdapter.fromJson(reader);
                    if (phoneNumber == null) {
                        JsonDataException exception = Util.unexpectedNull("phoneNumber", "telefonnummer", reader);
                        throw exception;
                    }
                    break;
                case 5:
                    newsletter = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (newsletter == null) {
                        JsonDataException exception = Util.unexpectedNull("hasRequestedNewsletterSignUp", "newsletter", reader);
                        throw exception;
                    }
                    break;
                // Billing address may be null or absent, like first name.
                case 6:
                    paymentAddress = (PaymentAddress) this.nullablePaymentAddressAdapter.fromJson(reader);
                    break;
                case 7:
                    deviceInfo = (DeviceInfo) this.deviceInfoAdapter.fromJson(reader);
                    if (deviceInfo == null) {
                        JsonDataException exception = Util.unexpectedNull("deviceInfo", "deviceinfo", reader);
                        throw exception;
                    }
                    break;
                case 8:
                    encryptedData = (String) this.stringAdapter.fromJson(reader);
                    if (encryptedData == null) {
                        JsonDataException exception = Util.unexpectedNull("encryptedMigrationJsonDataHexString", "tddata", reader);
                        throw exception;
                    }
                    break;
            }
        }

        // These checks run in a fixed order, so only the first missing key is reported: a body
        // lacking both "name" and "email" reports "name".
        reader.endObject();
        if (lastName == null) {
            JsonDataException exception = Util.missingProperty("lastName", "name", reader);
            throw exception;
        } else if (email == null) {
            JsonDataException exception = Util.missingProperty("email", "email", reader);
            throw exception;
        } else if (password == null) {
            JsonDataException exception = Util.missingProperty("password", "passwort", reader);
            throw exception;
        } else if (phoneNumber == null) {
            JsonDataException exception = Util.missingProperty("phoneNumber", "telefonnummer", reader);
            throw exception;
        } else if (newsletter == null) {
            JsonDataException exception = Util.missingProperty("hasRequestedNewsletterSignUp", "newsletter", reader);
            throw exception;
        } else {
            // The null check just above means this unboxing cannot throw.
            boolean hasRequestedNewsletterSignUp = (boolean) newsletter;
            if (deviceInfo == null) {
                JsonDataException exception = Util.missingProperty("deviceInfo", "deviceinfo", reader);
                throw exception;
            } else if (encryptedData == null) {
                JsonDataException exception = Util.missingProperty("encryptedMigrationJsonDataHexString", "tddata", reader);
                throw exception;
            } else {
                // Only firstName and paymentAddress can still be null here.
                return new TdMigrationUserSignUpData(firstName, lastName, email, password, phoneNumber,
                        hasRequestedNewsletterSignUp, paymentAddress, deviceInfo, encryptedData);
            }
        }
    }

    /**
     * A null value throws with a hint to wrap the adapter in nullSafe(). Otherwise every key is
     * written, including "vorname" and "rechnungsadresse" when their values are null; whether
     * those null entries appear in the output depends on the writer's null serialization setting.
     */
    public void writeValue(JsonWriter writer, TdMigrationUserSignUpData data) throws IOException {
        if (data == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("vorname");
            this.nullableStringAdapter.toJson(writer, data.getFirstName());
            writer.name("name");
            this.stringAdapter.toJson(writer, data.getLastName());
            writer.name("email");
            this.stringAdapter.toJson(writer, data.getEmail());
            writer.name("passwort");
            this.stringAdapter.toJson(writer, data.getPassword());
            writer.name("telefonnummer");
            this.userPhoneNumberAdapter.toJson(writer, data.getPhoneNumber());
            writer.name("newsletter");
            this.booleanAdapter.toJson(writer, (boolean) data.hasRequestedNewsletterSignUp());
            writer.name("rechnungsadresse");
            this.nullablePaymentAddressAdapter.toJson(writer, data.getPaymentAddress());
            writer.name("deviceinfo");
            this.deviceInfoAdapter.toJson(writer, data.getDeviceInfo());
            writer.name("tddata");
            this.stringAdapter.toJson(writer, data.getEncryptedMigrationJsonDataHexString());
            writer.endObject();
        }
    }

    /**
     * Yields "GeneratedJsonAdapter(TdMigrationUserSignUpData)"; 47 is only the builder's starting
     * capacity.
     */
    @Override
    public String toString() {
            StringBuilder builder = new StringBuilder(47);
            builder.append("GeneratedJsonAdapter(").append("TdMigrationUserSignUpData");
            builder.append(')');
            String result = builder.toString();
            return result;
    }
}
