/*
 * Converts a Product to and from a JSON object with 24 keys, mapping each key to a constructor
 * argument by its position in one shared key table. The constructor gets one delegate adapter per
 * value type from Moshi. fromJson reads the keys in any order into local variables, throws at once
 * when a required value is null, and after the object closes throws for the first required value
 * still absent before it builds the Product. writeProduct writes all 24 keys in table order
 * through the same delegates, so it emits every key that fromJson accepts.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductJsonAdapter extends JsonAdapter {
    private final JsonAdapter<ButtonCaptions> buttonCaptionsAdapter;
    private final JsonAdapter<List<ProductInfo>> listOfProductInfoAdapter;
    private final JsonAdapter<List<PhoneData>> listOfPhoneDataAdapter;
    /**
     * One adapter serves both option lists, optionen_startseite and optionen_weitere; it is
     * resolved for a List of ProductOption with a wildcard type argument.
     */
    private final JsonAdapter<List<ProductOption<?>>> listOfProductOptionOfNullableAnyAdapter;
    private final JsonAdapter<MapIcons> mapIconsAdapter;
    private final JsonAdapter<OrderMode> orderModeAdapter;
    private final JsonAdapter<ProductCondition> productConditionAdapter;
    /**
     * Boxed Long rather than long, so fromJson can return null and "anfahrtszeit" may be null or
     * absent.
     */
    private final JsonAdapter<Long> nullableLongAdapter;
    /**
     * Resolved exactly like stringAdapter; the two differ only in use: values read through this
     * one may be null and are passed on unchecked, while values read through stringAdapter are
     * rejected when null.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Primitive boolean adapter shared by preisauskunft_moeglich and radar_moeglich.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * int adapter looked up under the HexColor qualifier and used only for produkt_farbe.
     */
    private final JsonAdapter<Integer> intAtHexColorAdapter;
    /**
     * Key table for selectName; the position of each name is its case label in fromJson, from id
     * at 0 to produkt_icon_hires at 23.
     */
    private final JsonReader.Options options;

    public ProductJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names must match the switch cases in fromJson, because inserting a
        // name shifts every later index.
        JsonReader.Options jsonNames = JsonReader.Options.of("id", "modus", "support_id", "titel", "titel_slider", "map_icon", "produkt_icon", "produkt_icon_slider", "produkt_farbe", "produkt_info", "haltestelle_pflicht", "preisauskunft_moeglich", "radar_moeglich", "anfahrtszeit", "optionen_weitere_beschriftung", "servicetelefonnummer", "persons", "telefonliste", "button_beschriftung", "optionen_startseite", "optionen_weitere", "bedingungen", "produkt_backgroundimage", "produkt_icon_hires");
        Intrinsics.checkNotNullExpressionValue(jsonNames, "of(...)");
        this.options = jsonNames;
        // In each lookup an empty set means no qualifier annotations, and the last argument is the
        // property name Moshi uses when it reports a failed lookup.
        JsonAdapter<String> idAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "adapter(...)");
        this.stringAdapter = idAdapter;
        JsonAdapter<OrderMode> modeAdapter = moshi.adapter(OrderMode.class, SetsKt.emptySet(), "mode");
        Intrinsics.checkNotNullExpressionValue(modeAdapter, "adapter(...)");
        this.orderModeAdapter = modeAdapter;
        JsonAdapter<String> supportIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "supportId");
        Intrinsics.checkNotNullExpressionValue(supportIdAdapter, "adapter(...)");
        this.nullableStringAdapter = supportIdAdapter;
        JsonAdapter<MapIcons> mapIconAdapter = moshi.adapter(MapIcons.class, SetsKt.emptySet(), "mapIcons");
        Intrinsics.checkNotNullExpressionValue(mapIconAdapter, "adapter(...)");
        this.mapIconsAdapter = mapIconAdapter;
        // The qualifier set holds a HexColorAnnotation, so Moshi matches an adapter registered for
        // int with @HexColor rather than the plain int adapter; HexColorAnnotation compares equal
        // to any HexColor instance, which is what lets the lookup match.
        JsonAdapter<Integer> productColorAdapter = moshi.adapter(Integer.TYPE, SetsKt.setOf(new HexColorAnnotation()), "productColor");
        Intrinsics.checkNotNullExpressionValue(productColorAdapter, "adapter(...)");
        this.intAtHexColorAdapter = productColorAdapter;
        JsonAdapter<List<ProductInfo>> additionalInfoAdapter = moshi.adapter(Types.newParameterizedType(List.class, ProductInfo.class), SetsKt.emptySet(), "additionalInfo");
        Intrinsics.checkNotNullExpressionValue(additionalInfoAdapter, "adapter(...)");
        this.listOfProductInfoAdapter = additionalInfoAdapter;
        JsonAdapter<Boolean> priceEstimateAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "priceEstimateAvailable");
        Intrinsics.checkNotNullExpressionValue(priceEstimateAdapter, "adapter(...)");
        this.booleanAdapter = priceEstimateAdapter;
        JsonAdapter<Long> pickupTimeAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "minPickupTimeMinutes");
        Intrinsics.checkNotNullExpressionValue(pickupTimeAdapter, "adapter(...)");
        this.nullableLongAdapter = pickupTimeAdapter;
        JsonAdapter<List<PhoneData>> phoneDataAdapter = moshi.adapter(Types.newParameterizedType(List.class, PhoneData.class), SetsKt.emptySet(), "phoneData");
        Intrinsics.checkNotNullExpressionValue(phoneDataAdapter, "adapter(...)");
        this.listOfPhoneDataAdapter = phoneDataAdapter;
        JsonAdapter<ButtonCaptions> captionsAdapter = moshi.adapter(ButtonCaptions.class, SetsKt.emptySet(), "buttonCaptions");
        Intrinsics.checkNotNullExpressionValue(captionsAdapter, "adapter(...)");
        this.buttonCaptionsAdapter = captionsAdapter;
        // Nested parameterized type: a List whose element type is ProductOption<? extends Object>,
        // built with Types.subtypeOf.
        JsonAdapter<List<ProductOption<?>>> optionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(ProductOption.class, Types.subtypeOf(Object.class))), SetsKt.emptySet(), "options");
        Intrinsics.checkNotNullExpressionValue(optionsAdapter, "adapter(...)");
        this.listOfProductOptionOfNullableAnyAdapter = optionsAdapter;
        JsonAdapter<ProductCondition> conditionsAdapter = moshi.adapter(ProductCondition.class, SetsKt.emptySet(), "conditions");
        Intrinsics.checkNotNullExpressionValue(conditionsAdapter, "adapter(...)");
        this.productConditionAdapter = conditionsAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        // A non-Product value fails this cast, while null passes it and is rejected in
        // writeProduct.
        writeProduct(writer, (Product) obj);
    }

    @Override
    public Product fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every value starts as null, so after the loop null means the key was absent for required
        // values, while nullable values just stay null; Integer and Boolean are boxed for the same
        // reason and unboxed later.
        String id = null;
        List<ProductOption<?>> options = null;
        List<ProductOption<?>> advancedOptions = null;
        ProductCondition productCondition = null;
        String supportId = null;
        String title = null;
        String sliderTitle = null;
        MapIcons mapIcons = null;
        String icon = null;
        String sliderIcon = null;
        List<ProductInfo> additionalInfo = null;
        String stationRequired = null;
        Long minPickupTimeMinutes = null;
        String moreOptionsCaption = null;
        String servicePhoneNumber = null;
        String personInfo = null;
        List<PhoneData> phoneData = null;
        ButtonCaptions buttonCaptions = null;
        Integer productColor = null;
        Boolean priceEstimateAvailable = null;
        Boolean canShowVehicles = null;
        OrderMode orderMode = null;
        String backgroundImage = null;
        String iconHighRes = null;
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and the null
        // check applies to each occurrence.
        while (reader.hasNext()) {
            // selectName returns either -1 or an index inside the 24-name table, so cases -1
            // through 23 cover every result and no default is needed.
            switch (reader.selectName(this.options)) {
                // For an unknown key selectName leaves the name unconsumed, so both the name and
                // its value are skipped to keep the reader in step.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // For a required string, a null result such as "id": null throws at once,
                    // naming the property and the JSON key (both "id" here).
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    // The error pairs the property name "mode" with the JSON key "modus"; every
                    // unexpectedNull below pairs the two names the same way.
                    orderMode = this.orderModeAdapter.fromJson(reader);
                    if (orderMode == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("mode", "modus", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 2:
                    // support_id is optional and is stored as read, null included, with no check.
                    supportId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 4:
                    // titel_slider, produkt_icon, produkt_icon_slider, the more-options caption
                    // and the service phone number all share stringAdapter and its null rejection.
                    sliderTitle = this.stringAdapter.fromJson(reader);
                    if (sliderTitle == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("sliderTitle", "titel_slider", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 5:
                    mapIcons = this.mapIconsAdapter.fromJson(reader);
                    if (mapIcons == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("mapIcons", "map_icon", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 6:
                    icon = this.stringAdapter.fromJson(reader);
                    if (icon == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("icon", "produkt_icon", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 7:
                    sliderIcon = this.stringAdapter.fromJson(reader);
                    if (sliderIcon == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("sliderIcon", "produkt_icon_slider", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 8:
                    // Read through the HexColor-qualified adapter, so the Integer is whatever that
                    // adapter produces from the JSON value; it is unboxed after the loop once its
                    // presence is confirmed.
                    productColor = this.intAtHexColorAdapter.fromJson(reader);
                    if (productColor == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("productColor", "produkt_farbe", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 9:
                    // produkt_info must be a non-null list, and each element is read by the
                    // ProductInfo adapter that Moshi resolved for the list.
                    additionalInfo = this.listOfProductInfoAdapter.fromJson(reader);
                    if (additionalInfo == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("additionalInfo", "produkt_info", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 10:
                    // haltestelle_pflicht is read as a nullable string, not a boolean, so any
                    // string or null is accepted.
                    stationRequired = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 11:
                    // The boolean adapter's result arrives boxed here; this null check, together
                    // with the presence check after the loop, keeps the later booleanValue() call
                    // from failing.
                    priceEstimateAvailable = this.booleanAdapter.fromJson(reader);
                    if (priceEstimateAvailable == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("priceEstimateAvailable", "preisauskunft_moeglich", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 12:
                    canShowVehicles = this.booleanAdapter.fromJson(reader);
                    if (canShowVehicles == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("canShowVehicles", "radar_moeglich", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 13:
                    // anfahrtszeit is optional, and a null or absent value reaches the constructor
                    // as null.
                    minPickupTimeMinutes = this.nullableLongAdapter.fromJson(reader);
                    break;
                case 14:
                    moreOptionsCaption = this.stringAdapter.fromJson(reader);
                    if (moreOptionsCaption == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("moreOptionsCaption", "optionen_weitere_beschriftung", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 15:
                    servicePhoneNumber = this.stringAdapter.fromJson(reader);
                    if (servicePhoneNumber == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("servicePhoneNumber", "servicetelefonnummer", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 16:
                    // persons is kept as a nullable string with no check.
                    personInfo = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 17:
                    phoneData = this.listOfPhoneDataAdapter.fromJson(reader);
                    if (phoneData == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("phoneData", "telefonliste", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 18:
                    buttonCaptions = this.buttonCaptionsAdapter.fromJson(reader);
                    if (buttonCaptions == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("buttonCaptions", "button_beschriftung", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 19:
                    // Both option lists share one adapter; the error for this key uses the
                    // property name "options_" as written.
                    options = this.listOfProductOptionOfNullableAnyAdapter.fromJson(reader);
                    if (options == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("options_", "optionen_startseite", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 20:
                    advancedOptions = this.listOfProductOptionOfNullableAnyAdapter.fromJson(reader);
                    if (advancedOptions == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("advancedOptions", "optionen_weitere", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 21:
                    productCondition = this.productConditionAdapter.fromJson(reader);
                    if (productCondition == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("conditions", "bedingungen", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                // The last two keys, produkt_backgroundimage and produkt_icon_hires, are optional
                // strings and may stay null.
                case 22:
                    backgroundImage = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 23:
                    iconHighRes = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Presence checks follow the key table order and skip the six optional keys; only the
        // first missing required key is reported, so a body lacking both titel and bedingungen
        // reports titel.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (orderMode == null) {
            JsonDataException missingProperty = Util.missingProperty("mode", "modus", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (title == null) {
            JsonDataException missingProperty = Util.missingProperty("title", "titel", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (sliderTitle == null) {
            JsonDataException missingProperty = Util.missingProperty("sliderTitle", "titel_slider", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (mapIcons == null) {
            JsonDataException missingProperty = Util.missingProperty("mapIcons", "map_icon", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (icon == null) {
            JsonDataException missingProperty = Util.missingProperty("icon", "produkt_icon", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (sliderIcon == null) {
            JsonDataException missingProperty = Util.missingProperty("sliderIcon", "produkt_icon_slider", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (productColor == null) {
            JsonDataException missingProperty = Util.missingProperty("productColor", "produkt_farbe", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        // Unboxed right after its check, because the Product constructor takes the colour as a
        // plain int.
        int productColorValue = productColor.intValue();
        if (additionalInfo == null) {
            JsonDataException missingProperty = Util.missingProperty("additionalInfo", "produkt_info", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (priceEstimateAvailable == null) {
            JsonDataException missingProperty = Util.missingProperty("priceEstimateAvailable", "preisauskunft_moeglich", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        // Both flags are unboxed right after their checks, in the same way as the colour.
        boolean priceEstimateValue = priceEstimateAvailable.booleanValue();
        if (canShowVehicles == null) {
            JsonDataException missingProperty = Util.missingProperty("canShowVehicles", "radar_moeglich", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        boolean canShowVehiclesValue = canShowVehicles.booleanValue();
        if (moreOptionsCaption == null) {
            JsonDataException missingProperty = Util.missingProperty("moreOptionsCaption", "optionen_weitere_beschriftung", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (servicePhoneNumber == null) {
            JsonDataException missingProperty = Util.missingProperty("servicePhoneNumber", "servicetelefonnummer", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (phoneData == null) {
            JsonDataException missingProperty = Util.missingProperty("phoneData", "telefonliste", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (buttonCaptions == null) {
            JsonDataException missingProperty = Util.missingProperty("buttonCaptions", "button_beschriftung", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (options == null) {
            JsonDataException missingProperty = Util.missingProperty("options_", "optionen_startseite", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (advancedOptions == null) {
            JsonDataException missingProperty = Util.missingProperty("advancedOptions", "optionen_weitere", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        // bedingungen is the last required value checked, so reaching the constructor means all 18
        // required values are non-null; the six optional values are passed as read, possibly null.
        if (productCondition != null) {
            return new Product(id, orderMode, supportId, title, sliderTitle, mapIcons, icon, sliderIcon, productColorValue, additionalInfo, stationRequired, priceEstimateValue, canShowVehiclesValue, minPickupTimeMinutes, moreOptionsCaption, servicePhoneNumber, personInfo, phoneData, buttonCaptions, options, advancedOptions, productCondition, backgroundImage, iconHighRes);
        }
        // Reached only when bedingungen was absent, since a present null has already thrown inside
        // the loop.
        JsonDataException missingProperty = Util.missingProperty("conditions", "bedingungen", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    /**
     * Writes all 24 keys in table order, the nullable ones included; whether a null value still
     * emits its name depends on the writer's serializeNulls setting.
     */
    public void writeProduct(JsonWriter writer, Product product) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (product == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, product.getId());
        writer.name("modus");
        this.orderModeAdapter.toJson(writer, product.getMode());
        writer.name("support_id");
        this.nullableStringAdapter.toJson(writer, product.getSupportId());
        writer.name("titel");
        this.stringAdapter.toJson(writer, product.getTitle());
        writer.name("titel_slider");
        this.stringAdapter.toJson(writer, product.getSliderTitle());
        writer.name("map_icon");
        this.mapIconsAdapter.toJson(writer, product.getMapIcons());
        writer.name("produkt_icon");
        this.stringAdapter.toJson(writer, product.getIcon());
        writer.name("produkt_icon_slider");
        this.stringAdapter.toJson(writer, product.getSliderIcon());
        writer.name("produkt_farbe");
        // The int colour goes back through the HexColor-qualified adapter, so it is written in
        // that adapter's form, which is the form fromJson reads.
        this.intAtHexColorAdapter.toJson(writer, product.getProductColor());
        writer.name("produkt_info");
        this.listOfProductInfoAdapter.toJson(writer, product.getAdditionalInfo());
        writer.name("haltestelle_pflicht");
        this.nullableStringAdapter.toJson(writer, product.getStationRequired());
        writer.name("preisauskunft_moeglich");
        this.booleanAdapter.toJson(writer, product.getPriceEstimateAvailable());
        writer.name("radar_moeglich");
        this.booleanAdapter.toJson(writer, product.getCanShowVehicles());
        writer.name("anfahrtszeit");
        this.nullableLongAdapter.toJson(writer, product.getMinPickupTimeMinutes());
        writer.name("optionen_weitere_beschriftung");
        this.stringAdapter.toJson(writer, product.getMoreOptionsCaption());
        writer.name("servicetelefonnummer");
        this.stringAdapter.toJson(writer, product.getServicePhoneNumber());
        writer.name("persons");
        this.nullableStringAdapter.toJson(writer, product.getPersonInfo());
        writer.name("telefonliste");
        this.listOfPhoneDataAdapter.toJson(writer, product.getPhoneData());
        writer.name("button_beschriftung");
        this.buttonCaptionsAdapter.toJson(writer, product.getButtonCaptions());
        writer.name("optionen_startseite");
        // Both option lists are written through the one shared list adapter.
        this.listOfProductOptionOfNullableAnyAdapter.toJson(writer, product.getOptions());
        writer.name("optionen_weitere");
        this.listOfProductOptionOfNullableAnyAdapter.toJson(writer, product.getAdvancedOptions());
        writer.name("bedingungen");
        this.productConditionAdapter.toJson(writer, product.getConditions());
        writer.name("produkt_backgroundimage");
        this.nullableStringAdapter.toJson(writer, product.getBackgroundImage());
        writer.name("produkt_icon_hires");
        this.nullableStringAdapter.toJson(writer, product.getIconHighRes());
        writer.endObject();
    }

    @Override
    public String toString() {
        // A capacity of 29 fits exactly: 21 characters for "GeneratedJsonAdapter(", 7 for
        // "Product" and 1 for ")".
        StringBuilder sb = new StringBuilder(29);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Product");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
