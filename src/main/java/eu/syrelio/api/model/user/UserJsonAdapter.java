/*
 * Converts User objects to and from JSON objects with Moshi, mapping fourteen JSON keys such as
 * "id", "vorname" and "passwort_erforderlich" to User's properties. The constructor builds the key
 * table and fetches one delegate adapter per property type from the given Moshi instance, and
 * fromJson and writeUser reuse them on every call. fromJson walks the object key by key into local
 * variables, checks the five required properties only after the closing brace, and then calls the
 * User constructor. writeUser emits the same keys in the same fixed order. A JsonDataException
 * signals a required property that is null or absent.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserJsonAdapter extends JsonAdapter {
    /**
     * Key table whose positions drive the switch in fromJson: selectName returns the index of the
     * matched key, so "id" is 0, "email" is 3 and "score" is 13. Reordering the keys in the
     * constructor without renumbering the cases would send values into the wrong properties.
     */
    private final JsonReader.Options options;
    /**
     * Delegate for the required "id" value. It is requested for String exactly like
     * nullableStringAdapter, so the key is made mandatory by the null checks in fromJson, not by
     * the adapter itself.
     */
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter passwordOptionsAdapter;
    private final JsonAdapter nullableUserPhoneNumberAdapter;
    /**
     * Shared by the three required flags "passwort_vorhanden", "telefonnummer_verifiziert" and
     * "has_business", and requested for primitive boolean (Boolean.TYPE).
     */
    private final JsonAdapter booleanAdapter;
    private final JsonAdapter nullableSocialMediaAccountDataAdapter;
    private final JsonAdapter nullablePaymentAddressAdapter;

    /**
     * Resolves every delegate once, up front, so a Moshi instance that cannot supply an adapter
     * for one of the nested types fails here rather than on the first read. The third argument to
     * moshi.adapter is the property name Moshi uses in its error messages.
     */
    public UserJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        final JsonReader.Options options = JsonReader.Options.of(
                "id",
                "vorname",
                "name",
                "email",
                "passwort_erforderlich",
                "telefonnummer",
                "profilbild_url",
                "passwort_vorhanden",
                "telefonnummer_verifiziert",
                "socialmedia_account",
                "rechnungsadresse",
                "business_member_id",
                "has_business",
                "score");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "mbAccountName");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        final JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "firstName");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;
        final JsonAdapter adapter3 = moshi.adapter(PasswordOptions.class, SetsKt.emptySet(), "passwordOptions");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.passwordOptionsAdapter = adapter3;
        final JsonAdapter adapter4 = moshi.adapter(UserPhoneNumber.class, SetsKt.emptySet(), "userPhoneNumber");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.nullableUserPhoneNumberAdapter = adapter4;
        final JsonAdapter adapter5 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isPasswordAvailable");
        Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
        this.booleanAdapter = adapter5;
        final JsonAdapter adapter6 = moshi.adapter(SocialMediaAccountData.class, SetsKt.emptySet(), "socialMediaAccountData");
        Intrinsics.checkNotNullExpressionValue(adapter6, "adapter(...)");
        this.nullableSocialMediaAccountDataAdapter = adapter6;
        final JsonAdapter adapter7 = moshi.adapter(PaymentAddress.class, SetsKt.emptySet(), "paymentAddress");
        Intrinsics.checkNotNullExpressionValue(adapter7, "adapter(...)");
        this.nullablePaymentAddressAdapter = adapter7;
    }

    /**
     * Casts to User, so passing any other type throws ClassCastException; a null value is passed
     * on to writeUser, which rejects it.
     */
    @Override // JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeUser(writer, (User)value);
    }

    /**
     * Expects the reader to be positioned at an object, since beginObject throws otherwise.
     * Unknown keys are skipped. If a key appears twice, the later value overwrites the earlier
     * one: {"id":"a","id":"b"} yields "b".
     */
    @Override
    public User fromJson(final JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Every local starts as null, so after the loop null means the key was absent or, for
        // optional keys, explicitly null.
        String email = null;
        String mbAccountName = null;
        String firstName = null;
        String lastName = null;
        PasswordOptions passwordOptions = null;
        UserPhoneNumber userPhoneNumber = null;
        String pictureUrl = null;
        Boolean passwordAvailable = null;
        Boolean phoneNumberVerified = null;
        SocialMediaAccountData socialMediaAccountData = null;
        PaymentAddress paymentAddress = null;
        String businessMemberId = null;
        Boolean hasBusiness = null;
        String score = null;
        // The outer loop runs only once: break leaves it as soon as the inner loop has consumed
        // every key.
        while (true) {
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // -1 means the key is not in the table. selectName has not consumed such a
                    // name, so skipName must come before skipValue to keep the reader aligned.
                    case -1: {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                    }
                    case 0: {
                        mbAccountName = (String) this.stringAdapter.fromJson(jsonReader);
                        // An explicit JSON null for "id" fails at once with unexpectedNull. This
                        // is distinct from an absent key, which missingProperty reports after the
                        // loop.
                        if (mbAccountName == null) {
                            final JsonDataException exception = Util.unexpectedNull("mbAccountName", "id", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        continue;
                    }
                    case 1: {
                        // Optional string: a null or absent value leaves firstName null without an
                        // error.
                        firstName = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        continue;
                    }
                    case 2: {
                        lastName = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        continue;
                    }
                    case 3: {
                        email = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        continue;
                    }
                    case 4: {
                        passwordOptions = (PasswordOptions) this.passwordOptionsAdapter.fromJson(jsonReader);
                        if (passwordOptions == null) {
                            final JsonDataException exception = Util.unexpectedNull("passwordOptions", "passwort_erforderlich", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        continue;
                    }
                    case 5: {
                        userPhoneNumber = (UserPhoneNumber) this.nullableUserPhoneNumberAdapter.fromJson(jsonReader);
                        continue;
                    }
                    case 6: {
                        pictureUrl = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        continue;
                    }
                    case 7: {
                        // Flags are read into boxed locals so that the later null test can tell an
                        // absent flag apart from false.
                        passwordAvailable = (Boolean) this.booleanAdapter.fromJson(jsonReader);
                        if (passwordAvailable == null) {
                            final JsonDataException exception = Util.unexpectedNull("isPasswordAvailable", "passwort_vorhanden", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        continue;
                    }
                    case 8: {
                        phoneNumberVerified = (Boolean) this.booleanAdapter.fromJson(jsonReader);
                        if (phoneNumberVerified == null) {
                            final JsonDataException exception = Util.unexpectedNull("isPhoneNumberVerified", "telefonnummer_verifiziert", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        continue;
                    }
                    case 9: {
                        socialMediaAccountData = (SocialMediaAccountData) this.nullableSocialMediaAccountDataAdapter.fromJson(jsonReader);
                        continue;
                    }
                    case 10: {
                        paymentAddress = (PaymentAddress) this.nullablePaymentAddressAdapter.fromJson(jsonReader);
                        continue;
                    }
                    case 11: {
                        businessMemberId = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        continue;
                    }
                    case 12: {
                        hasBusiness = (Boolean) this.booleanAdapter.fromJson(jsonReader);
                        if (hasBusiness == null) {
                            final JsonDataException exception = Util.unexpectedNull("hasBusiness", "has_business", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        continue;
                    }
                    case 13: {
                        score = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        continue;
                    }
                    // selectName returns -1 or an index from 0 to 13, and all of these are handled
                    // above, so this branch just moves on to the next key.
                    default: {
                        continue;
                    }
                }
            }
            break;
        }
        // Validation runs after the whole object is read, so key order in the input never matters.
        // The checks run in the order id, passwort_erforderlich, passwort_vorhanden,
        // telefonnummer_verifiziert, has_business, and only the first missing key is reported.
        jsonReader.endObject();
        if (mbAccountName == null) {
            final JsonDataException exception = Util.missingProperty("mbAccountName", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (passwordOptions == null) {
            final JsonDataException exception = Util.missingProperty("passwordOptions", "passwort_erforderlich", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (passwordAvailable == null) {
            final JsonDataException exception = Util.missingProperty("isPasswordAvailable", "passwort_vorhanden", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // Each boxed flag is unboxed only after its own null check, so the unboxing cannot throw.
        final boolean booleanValue = passwordAvailable;
        if (phoneNumberVerified == null) {
            final JsonDataException exception = Util.missingProperty("isPhoneNumberVerified", "telefonnummer_verifiziert", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        final boolean booleanValue2 = phoneNumberVerified;
        if (hasBusiness == null) {
            final JsonDataException exception = Util.missingProperty("hasBusiness", "has_business", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        final boolean booleanValue3 = hasBusiness;
        // Optional properties that were absent from the input are passed here as null.
        return new User(mbAccountName, firstName, lastName, email, passwordOptions, userPhoneNumber, pictureUrl, booleanValue, booleanValue2, socialMediaAccountData, paymentAddress, businessMemberId, booleanValue3, score);
    }

    /**
     * Null users are rejected with NullPointerException; a caller that needs null support wraps
     * this adapter with nullSafe(). Optional values go through their delegates even when null, so
     * whether a null property appears in the output depends on the writer's serializeNulls
     * setting.
     */
    public void writeUser(final JsonWriter jsonWriter, final User user) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (user == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.stringAdapter.toJson(jsonWriter, user.getMbAccountName());
        jsonWriter.name("vorname");
        this.nullableStringAdapter.toJson(jsonWriter, user.getFirstName());
        jsonWriter.name("name");
        this.nullableStringAdapter.toJson(jsonWriter, user.getLastName());
        jsonWriter.name("email");
        this.nullableStringAdapter.toJson(jsonWriter, user.getEmail());
        jsonWriter.name("passwort_erforderlich");
        this.passwordOptionsAdapter.toJson(jsonWriter, user.getPasswordOptions());
        jsonWriter.name("telefonnummer");
        this.nullableUserPhoneNumberAdapter.toJson(jsonWriter, user.getUserPhoneNumber());
        jsonWriter.name("profilbild_url");
        this.nullableStringAdapter.toJson(jsonWriter, user.getPictureUrl());
        jsonWriter.name("passwort_vorhanden");
        this.booleanAdapter.toJson(jsonWriter, user.isPasswordAvailable());
        jsonWriter.name("telefonnummer_verifiziert");
        this.booleanAdapter.toJson(jsonWriter, user.isPhoneNumberVerified());
        jsonWriter.name("socialmedia_account");
        this.nullableSocialMediaAccountDataAdapter.toJson(jsonWriter, user.getSocialMediaAccountData());
        jsonWriter.name("rechnungsadresse");
        this.nullablePaymentAddressAdapter.toJson(jsonWriter, user.getPaymentAddress());
        jsonWriter.name("business_member_id");
        this.nullableStringAdapter.toJson(jsonWriter, user.getBusinessMemberID());
        jsonWriter.name("has_business");
        this.booleanAdapter.toJson(jsonWriter, user.getHasBusiness());
        jsonWriter.name("score");
        this.nullableStringAdapter.toJson(jsonWriter, user.getScore());
        jsonWriter.endObject();
    }

    /**
     * The capacity of 26 equals the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 4 for "User" and 1 for the closing parenthesis.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(26);
        sb.append("GeneratedJsonAdapter(");
        sb.append("User");
        sb.append(')');
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
