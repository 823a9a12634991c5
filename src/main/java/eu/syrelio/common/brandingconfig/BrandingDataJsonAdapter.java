/*
 * Converts BrandingData to and from a JSON object of 21 keys. fromJson reads the keys in any order
 * into locals, using adapters fetched from Moshi in the constructor. It keeps an int mask of which
 * of the two primitive boolean properties were read. When both were read, it calls the public
 * constructor directly; otherwise it calls a synthetic constructor, looked up by reflection once
 * and cached, and passes the mask. app_name is applied afterwards through setAppName on either
 * path. writeBrandingData writes every key back in the options order.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import javax.annotation.Nullable;

public final class BrandingDataJsonAdapter extends JsonAdapter {

    /**
     * Primitive boolean adapter, used only for show_help and taxieu_network, the two properties
     * stored as primitive booleans.
     */
    private final JsonAdapter booleanAdapter;
    @Nullable
    private volatile Constructor<BrandingData> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter nullableAmazonConfigAdapter;
    private final JsonAdapter nullableBooleanAdapter;
    private final JsonAdapter nullableBrandingAdjustDataAdapter;
    private final JsonAdapter nullableBrandingLocationAdapter;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter nullableStringAtEnvelopeJsonAdapter;

    public BrandingDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position in this list is the switch case in fromJson. For example, "show_help" is 13
        // and "taxieu_network" is 15, which are also their constructor parameter indices and mask
        // bit numbers. "app_name" (20) is no constructor parameter: it is set after construction.
        JsonReader.Options names = JsonReader.Options.of("dispatch_center", "skip_registration", "register", "adjust", "show_favorite_driver", "verify_mobile_number", "show_voucher", "branding_image", "default_location", "agb_url", "dsgvo_url", "impressum_url", "phone_number", "show_help", "amazon", "taxieu_network", "favorite_driver_text_onesky_id", "skip_destination_button_style", "start_with_products", "min_version", "app_name");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // One nullable String adapter is shared by the ten plain string keys: indices 0, 2, 7, 9,
        // 10, 11, 12, 16, 17 and 20.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "headquarter");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.nullableStringAdapter = stringAdapter;
        // The boxed Boolean adapter is shared by indices 1, 4, 5, 6 and 18, so a JSON null for
        // these keys stays null.
        JsonAdapter boxedBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "skipRegistration");
        Intrinsics.checkNotNullExpressionValue(boxedBooleanAdapter, "adapter(...)");
        this.nullableBooleanAdapter = boxedBooleanAdapter;
        JsonAdapter adjustDataAdapter = moshi.adapter(BrandingAdjustData.class, SetsKt.emptySet(), "adjustData");
        Intrinsics.checkNotNullExpressionValue(adjustDataAdapter, "adapter(...)");
        this.nullableBrandingAdjustDataAdapter = adjustDataAdapter;
        JsonAdapter locationAdapter = moshi.adapter(BrandingLocation.class, SetsKt.emptySet(), "defaultLocation");
        Intrinsics.checkNotNullExpressionValue(locationAdapter, "adapter(...)");
        this.nullableBrandingLocationAdapter = locationAdapter;
        // Boolean.TYPE requests the primitive adapter. fromJson adds its own null check after
        // every read through it.
        JsonAdapter primitiveBooleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "showHelp");
        Intrinsics.checkNotNullExpressionValue(primitiveBooleanAdapter, "adapter(...)");
        this.booleanAdapter = primitiveBooleanAdapter;
        JsonAdapter amazonConfigAdapter = moshi.adapter(AmazonConfig.class, SetsKt.emptySet(), "amazonConfig");
        Intrinsics.checkNotNullExpressionValue(amazonConfigAdapter, "adapter(...)");
        this.nullableAmazonConfigAdapter = amazonConfigAdapter;
        // The qualifier EnvelopeJsonLiteral("android") makes Moshi look up a String adapter
        // registered for that annotation. The Moshi instance must supply one, or this lookup
        // throws and the adapter cannot be built. Only min_version uses it.
        JsonAdapter envelopeStringAdapter = moshi.adapter(String.class, SetsKt.setOf(new EnvelopeJsonLiteral("android")), "minimumVersion");
        Intrinsics.checkNotNullExpressionValue(envelopeStringAdapter, "adapter(...)");
        this.nullableStringAtEnvelopeJsonAdapter = envelopeStringAdapter;
    }

    @Override
    public void toJson(JsonWriter write, Object obj) throws IOException {
        writeBrandingData(write, (BrandingData) obj);
    }

    @Override
    public String toString() {
        String result = new StringBuilder(34).append("GeneratedJsonAdapter(").append("BrandingData").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public BrandingData fromJson(JsonReader reader) {
        // The try covers the whole read so that checked exceptions from the reader and from the
        // reflective lookup and call leave through rethrow unchanged. This override declares no
        // throws clause.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Boolean falseValue = Boolean.FALSE;
            String headquarter = null; // headquarter
            Boolean skipRegistration = null; // skipRegistration
            String register = null;
            BrandingAdjustData brandingAdjustData = null; //adjust
            Boolean showSyvaNo = null;
            Boolean verifyMobileNumber = null;
            Boolean showVoucher = null;
            String brandingImage = null;
            BrandingLocation brandingLocation = null;
            String agbUrl = null;
            String dsgvoUrl = null;
            String impressumUrl = null;
            String phoneNumber = null;
            // Starts at FALSE rather than null because argument 13 of the reflective constructor
            // is a primitive boolean. newInstance cannot accept null for it, even when the mask
            // bit tells the constructor to use its default.
            Boolean showHelp = falseValue;
            AmazonConfig amazonConfig = null;
            // Starts at FALSE for the same reason, for primitive argument 15.
            Boolean taxiEUNetwork = falseValue;
            String syvaNoTextOneskyId = null;
            String skipDestinationButtonStyle = null;

            Boolean startWithProducts = null;
            String minimumVersion = null;
            String appName = null;
            // set bits mark constructor parameters that fall back to their default value
            int i = -1;
            while (true) {
                if (!reader.hasNext()) {
                    break;
                }
                // The case numbers follow the options indices. A repeated known key keeps its last
                // value.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        headquarter = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 1:
                        skipRegistration = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        continue;
                    case 2:
                        register = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 3:
                        brandingAdjustData = (BrandingAdjustData) this.nullableBrandingAdjustDataAdapter.fromJson(reader);
                        continue;
                    case 4:
                        showSyvaNo = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        continue;
                    case 5:
                        verifyMobileNumber = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        continue;
                    case 6:
                        showVoucher = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        continue;
                    case 7:
                        brandingImage = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 8:
                        brandingLocation = (BrandingLocation) this.nullableBrandingLocationAdapter.fromJson(reader);
                        continue;
                    case 9:
                        agbUrl = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 10:
                        dsgvoUrl = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 11:
                        impressumUrl = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 12:
                        phoneNumber = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 13:
                        Object showHelpJson = this.booleanAdapter.fromJson(reader);
                        // An explicit JSON null for show_help fails with a JsonDataException
                        // naming both the property and the JSON key, instead of falling back to
                        // the default.
                        if (showHelpJson == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("showHelp", "show_help", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        showHelp = (Boolean) showHelpJson;
                        // -8193 is ~(1 << 13). It clears bit 13, so the constructor uses the
                        // showHelp value that was read.
                        i &= -8193;
                        continue;
                    case 14:
                        amazonConfig = (AmazonConfig) this.nullableAmazonConfigAdapter.fromJson(reader);
                        continue;
                    case 15:
                        Object taxiEUNetworkJson = this.booleanAdapter.fromJson(reader);
                        // taxieu_network gets the same explicit-null check as show_help.
                        if (taxiEUNetworkJson == null) {
                            JsonDataException unexpectedNetworkNull = Util.unexpectedNull("taxiEUNetwork", "taxieu_network", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNetworkNull, "unexpectedNull(...)");
                            throw unexpectedNetworkNull;
                        }
                        taxiEUNetwork = (Boolean) taxiEUNetworkJson;
                        // -32769 is ~(1 << 15). It clears bit 15 for taxiEUNetwork.
                        i &= -32769;
                        continue;
                    case 16:
                        syvaNoTextOneskyId = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 17:
                        skipDestinationButtonStyle = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    case 18:
                        startWithProducts = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        continue;
                    case 19:
                        minimumVersion = (String) this.nullableStringAtEnvelopeJsonAdapter.fromJson(reader);
                        continue;
                    case 20:
                        appName = (String) this.nullableStringAdapter.fromJson(reader);
                        continue;
                    default:
                        // With this options list, selectName returns only -1 through 20, so this
                        // branch is not reached.
                        continue;
                }
            }
            reader.endObject();
            // every defaulted property was read, so the primary constructor is enough
            if (i == -40961) {
                BrandingData read = new BrandingData(headquarter, skipRegistration, register, brandingAdjustData, showSyvaNo, verifyMobileNumber, showVoucher, brandingImage, brandingLocation, agbUrl, dsgvoUrl, impressumUrl, phoneNumber, showHelp.booleanValue(), amazonConfig, taxiEUNetwork.booleanValue(), syvaNoTextOneskyId, skipDestinationButtonStyle, startWithProducts, minimumVersion);
                // setAppName runs on both paths. It receives null when app_name is absent or null.
                read.setAppName(appName);
                return read;
            }
            // The first call that needs defaults finds the constructor that takes the 20
            // properties plus an int mask and a marker, then stores it for later calls.
            Constructor<BrandingData> constructor = this.constructorRef;
            if (constructor == null) {
                Class primitiveBoolean = Boolean.TYPE;
                // These types must match the declared constructor exactly and in order, with
                // primitive boolean at 13 and 15 and int at 20. Any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException, which the catch passes on.
                Class[] parameterTypes = new Class[22];
                parameterTypes[0] = String.class;
                parameterTypes[1] = Boolean.class;
                parameterTypes[2] = String.class;
                parameterTypes[3] = BrandingAdjustData.class;
                parameterTypes[4] = Boolean.class;
                parameterTypes[5] = Boolean.class;
                parameterTypes[6] = Boolean.class;
                parameterTypes[7] = String.class;
                parameterTypes[8] = BrandingLocation.class;
                parameterTypes[9] = String.class;
                parameterTypes[10] = String.class;
                parameterTypes[11] = String.class;
                parameterTypes[12] = String.class;
                parameterTypes[13] = primitiveBoolean;
                parameterTypes[14] = AmazonConfig.class;
                parameterTypes[15] = primitiveBoolean;
                parameterTypes[16] = String.class;
                parameterTypes[17] = String.class;
                parameterTypes[18] = Boolean.class;
                parameterTypes[19] = String.class;
                parameterTypes[20] = Integer.TYPE;
                // The trailing marker type comes from Moshi's Util. The matching argument,
                // arguments[21], is always null.
                parameterTypes[21] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                Constructor declaredConstructor = BrandingData.class.getDeclaredConstructor(parameterTypes);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            Object[] arguments = new Object[22];
            arguments[0] = headquarter;
            arguments[1] = skipRegistration;
            arguments[2] = register;
            arguments[3] = brandingAdjustData;
            arguments[4] = showSyvaNo;
            arguments[5] = verifyMobileNumber;
            arguments[6] = showVoucher;
            arguments[7] = brandingImage;
            arguments[8] = brandingLocation;
            arguments[9] = agbUrl;
            arguments[10] = dsgvoUrl;
            arguments[11] = impressumUrl;
            arguments[12] = phoneNumber;
            arguments[13] = showHelp;
            arguments[14] = amazonConfig;
            arguments[15] = taxiEUNetwork;
            arguments[16] = syvaNoTextOneskyId;
            arguments[17] = skipDestinationButtonStyle;
            arguments[18] = startWithProducts;
            arguments[19] = minimumVersion;
            // Passes the mask boxed. For example, if show_help was read but taxieu_network was
            // absent, i is -8193 with bit 15 still set. By the mask rule the constructor then
            // takes its own default for taxiEUNetwork rather than the FALSE in arguments[15].
            arguments[20] = Integer.valueOf(i);
            arguments[21] = null;
            // Reflection wraps any exception thrown by the constructor in
            // InvocationTargetException, and the catch passes that on as it is.
            Object newInstance = constructor.newInstance(arguments);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            ((BrandingData) newInstance).setAppName(appName);
            return (BrandingData) newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes all 21 keys in the options order. Null values go through the nullable adapters, and
     * whether their keys appear then depends on the writer's serializeNulls setting.
     */
    public void writeBrandingData(JsonWriter writer, BrandingData brandingData) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused with an exception rather than written as JSON null.
        if (brandingData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("dispatch_center");
        this.nullableStringAdapter.toJson(writer, brandingData.getHeadquarter());
        writer.name("skip_registration");
        this.nullableBooleanAdapter.toJson(writer, brandingData.getSkipRegistration());
        writer.name("register");
        this.nullableStringAdapter.toJson(writer, brandingData.getRegisterType());
        writer.name("adjust");
        this.nullableBrandingAdjustDataAdapter.toJson(writer, brandingData.getAdjustData());
        writer.name("show_favorite_driver");
        this.nullableBooleanAdapter.toJson(writer, brandingData.getShowSyvaNo());
        writer.name("verify_mobile_number");
        this.nullableBooleanAdapter.toJson(writer, brandingData.getVerifyMobileNumber());
        writer.name("show_voucher");
        this.nullableBooleanAdapter.toJson(writer, brandingData.getShowVoucher());
        writer.name("branding_image");
        this.nullableStringAdapter.toJson(writer, brandingData.getBrandingImage());
        writer.name("default_location");
        this.nullableBrandingLocationAdapter.toJson(writer, brandingData.getDefaultLocation());
        writer.name("agb_url");
        this.nullableStringAdapter.toJson(writer, brandingData.getAgbUrl());
        writer.name("dsgvo_url");
        this.nullableStringAdapter.toJson(writer, brandingData.getDsgvoUrl());
        writer.name("impressum_url");
        this.nullableStringAdapter.toJson(writer, brandingData.getImpressumUrl());
        writer.name("phone_number");
        this.nullableStringAdapter.toJson(writer, brandingData.getPhoneNumber());
        writer.name("show_help");
        // The primitive getters are boxed for booleanAdapter, so show_help and taxieu_network
        // always carry true or false.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(brandingData.getShowHelp()));
        writer.name("amazon");
        this.nullableAmazonConfigAdapter.toJson(writer, brandingData.getAmazonConfig());
        writer.name("taxieu_network");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(brandingData.getTaxiEUNetwork()));
        writer.name("favorite_driver_text_onesky_id");
        this.nullableStringAdapter.toJson(writer, brandingData.getSyvaNoStringResourceID());
        writer.name("skip_destination_button_style");
        this.nullableStringAdapter.toJson(writer, brandingData.getSkipButtonStyle());
        writer.name("start_with_products");
        this.nullableBooleanAdapter.toJson(writer, brandingData.getStartWithProducts());
        writer.name("min_version");
        // min_version uses the qualified adapter on write as well, so reading and writing go
        // through the same conversion.
        this.nullableStringAtEnvelopeJsonAdapter.toJson(writer, brandingData.getMinimumVersion());
        writer.name("app_name");
        this.nullableStringAdapter.toJson(writer, brandingData.getAppName());
        writer.endObject();
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler sees no checked
        // exception. The unchecked cast is erased, so the thrown object is the one passed in. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
