/*
 * Holds one orderable product as Moshi reads it from JSON. Each constructor parameter is bound to
 * a JSON key through @Json, and JsonClass(generateAdapter = true) asks Moshi for an adapter that
 * builds instances through that constructor. The constructor rejects null for every reference
 * field not marked @Nullable, so a built Product always has those set. All fields are final: copy
 * and copyDefaults produce new instances, and equals, hashCode and toString cover all 24 fields in
 * declaration order. getAllOptions merges advancedOptions and options into one lazy sequence, and
 * getMandatoryOptions filters that sequence.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.syrelio.api.model.HexColor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class Product {
    /**
     * Non-null after construction, which lets hashCode call id.hashCode() without a null test.
     */
    private final String id;
    /**
     * Compared with == in equals, so two products match only when they hold the very same mode
     * object.
     */
    private final OrderMode mode;
    @Nullable private final java.lang.String supportId;
    private final java.lang.String title;
    private final java.lang.String sliderTitle;
    private final eu.syrelio.api.model.order.MapIcons mapIcons;
    private final java.lang.String icon;
    private final java.lang.String sliderIcon;
    /**
     * Primitive, so it can never be null; hashCode folds it in through Integer.hashCode, which
     * yields the int value itself.
     */
    private final int productColor;
    /**
     * Stored as the caller's list, not a copy, so getAdditionalInfo returns that same list object.
     */
    private final java.util.List<ProductInfo> additionalInfo;
    @Nullable private final java.lang.String stationRequired;
    private final boolean priceEstimateAvailable;
    private final boolean canShowVehicles;
    /**
     * Boxed Long rather than long so that a null can be stored; hashCode adds 0 and toString
     * prints null in that case.
     */
    @Nullable private final java.lang.Long minPickupTimeMinutes;
    private final java.lang.String moreOptionsCaption;
    private final java.lang.String servicePhoneNumber;
    @Nullable private final java.lang.String personInfo;
    private final java.util.List<eu.syrelio.api.model.order.PhoneData> phoneData;
    private final eu.syrelio.api.model.order.ButtonCaptions buttonCaptions;
    /**
     * Top-level options only; entries that are OptionMore stay unexpanded here and are opened only
     * by getAllOptions.
     */
    private final java.util.List<ProductOption<? extends java.lang.Object>> options;
    /**
     * Iterated before options in getAllOptions, so its entries come first in that sequence and in
     * getMandatoryOptions.
     */
    private final java.util.List<ProductOption<? extends java.lang.Object>> advancedOptions;
    private final eu.syrelio.api.model.order.ProductCondition conditions;
    @Nullable private final java.lang.String backgroundImage;
    @Nullable private final java.lang.String iconHighRes;

    public Product(@Json(name = "id") String id,
                   @Json(name = "modus")
                   OrderMode mode, @Json(name = "support_id") @Nullable java.lang.String supportId,
                   @Json(name = "titel") java.lang.String title,
                   @Json(name = "titel_slider") java.lang.String sliderTitle,
                   @Json(name = "map_icon") eu.syrelio.api.model.order.MapIcons mapIcons,
                   @Json(name = "produkt_icon") java.lang.String icon,
                   @Json(name = "produkt_icon_slider") java.lang.String sliderIcon,
                   @HexColor @Json(name = "produkt_farbe") int productColor,
                   @Json(name = "produkt_info")
                   java.util.List<ProductInfo> additionalInfo,
                   @Json(name = "haltestelle_pflicht") @Nullable
                   java.lang.String stationRequired,
                   @Json(name = "preisauskunft_moeglich") boolean priceEstimateAvailable,
                   @Json(name = "radar_moeglich") boolean canShowVehicles,
                   @Json(name = "anfahrtszeit") @Nullable java.lang.Long minPickupTimeMinutes,
                   @Json(name = "optionen_weitere_beschriftung")
                   java.lang.String moreOptionsCaption,
                   @Json(name = "servicetelefonnummer") java.lang.String servicePhoneNumber,
                   @Json(name = "persons") @Nullable java.lang.String personInfo,
                   @Json(name = "telefonliste")
                   java.util.List<eu.syrelio.api.model.order.PhoneData> phoneData,
                   @Json(name = "button_beschriftung") ButtonCaptions buttonCaptions,
                   @Json(name = "optionen_startseite") java.util.List<? extends ProductOption<? extends java.lang.Object>> options,
                   @Json(name = "optionen_weitere")
                   java.util.List<? extends ProductOption<? extends java.lang.Object>> advancedOptions,
                   @Json(name = "bedingungen")
                   eu.syrelio.api.model.order.ProductCondition conditions,
                   @Json(name = "produkt_backgroundimage") @Nullable
                   java.lang.String backgroundImage,
                   @Json(name = "produkt_icon_hires") @Nullable
                   java.lang.String iconHighRes) {
        super();
        // Each check throws naming the parameter; a null title, for example, reports "title" even
        // though its JSON key is titel.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sliderTitle, "sliderTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapIcons, "mapIcons");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icon, "icon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sliderIcon, "sliderIcon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreOptionsCaption, "moreOptionsCaption");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(servicePhoneNumber, "servicePhoneNumber");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneData, "phoneData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonCaptions, "buttonCaptions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(advancedOptions, "advancedOptions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conditions, "conditions");
        this.id = id;
        this.mode = mode;
        this.supportId = supportId;
        this.title = title;
        this.sliderTitle = sliderTitle;
        this.mapIcons = mapIcons;
        this.icon = icon;
        this.sliderIcon = sliderIcon;
        this.productColor = productColor;
        this.additionalInfo = additionalInfo;
        this.stationRequired = stationRequired;
        this.priceEstimateAvailable = priceEstimateAvailable;
        this.canShowVehicles = canShowVehicles;
        this.minPickupTimeMinutes = minPickupTimeMinutes;
        this.moreOptionsCaption = moreOptionsCaption;
        this.servicePhoneNumber = servicePhoneNumber;
        this.personInfo = personInfo;
        this.phoneData = phoneData;
        this.buttonCaptions = buttonCaptions;
        // The double cast lets the List<? extends ProductOption<?>> argument be stored in a
        // List<ProductOption<?>> field; it is an unchecked reference cast, so the same list object
        // is kept and nothing is copied.
        this.options = ((java.util.List)((java.util.List)options));
        this.advancedOptions = ((java.util.List)((java.util.List)advancedOptions));
        this.conditions = conditions;
        this.backgroundImage = backgroundImage;
        this.iconHighRes = iconHighRes;
    }

    /**
     * Builds a new Product from exactly the given arguments and reads no field of this instance;
     * copyDefaults is the path that fills unchanged values from an existing instance.
     */
    public final Product copy(@Json(name = "id") String id,
                              @Json(name = "modus")
                              OrderMode mode, @Json(name = "support_id") @Nullable java.lang.String supportId,
                              @Json(name = "titel") java.lang.String title,
                              @Json(name = "titel_slider") java.lang.String sliderTitle,
                              @Json(name = "map_icon") eu.syrelio.api.model.order.MapIcons mapIcons,
                              @Json(name = "produkt_icon") java.lang.String icon,
                              @Json(name = "produkt_icon_slider") java.lang.String sliderIcon,
                              @HexColor @Json(name = "produkt_farbe") int productColor,
                              @Json(name = "produkt_info")
                              java.util.List<ProductInfo> additionalInfo,
                              @Json(name = "haltestelle_pflicht") @Nullable
                              java.lang.String stationRequired,
                              @Json(name = "preisauskunft_moeglich") boolean priceEstimateAvailable,
                              @Json(name = "radar_moeglich") boolean canShowVehicles,
                              @Json(name = "anfahrtszeit") @Nullable java.lang.Long minPickupTimeMinutes,
                              @Json(name = "optionen_weitere_beschriftung")
                              java.lang.String moreOptionsCaption,
                              @Json(name = "servicetelefonnummer") java.lang.String servicePhoneNumber,
                              @Json(name = "persons") @Nullable java.lang.String personInfo,
                              @Json(name = "telefonliste")
                              java.util.List<eu.syrelio.api.model.order.PhoneData> phoneData,
                              @Json(name = "button_beschriftung") ButtonCaptions buttonCaptions,
                              @Json(name = "optionen_startseite") java.util.List<? extends ProductOption<? extends java.lang.Object>> options,
                              @Json(name = "optionen_weitere")
                              java.util.List<? extends ProductOption<? extends java.lang.Object>> advancedOptions,
                              @Json(name = "bedingungen")
                              eu.syrelio.api.model.order.ProductCondition conditions,
                              @Json(name = "produkt_backgroundimage") @Nullable
                              java.lang.String backgroundImage,
                              @Json(name = "produkt_icon_hires") @Nullable
                              java.lang.String iconHighRes) {
        // Repeats the constructor's null checks, so a bad argument fails here, before new Product
        // is called.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sliderTitle, "sliderTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapIcons, "mapIcons");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icon, "icon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sliderIcon, "sliderIcon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreOptionsCaption, "moreOptionsCaption");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(servicePhoneNumber, "servicePhoneNumber");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneData, "phoneData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonCaptions, "buttonCaptions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(advancedOptions, "advancedOptions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conditions, "conditions");
        return new Product(id, mode, supportId, title, sliderTitle, mapIcons, icon, sliderIcon,
                productColor, additionalInfo, stationRequired, priceEstimateAvailable,
                canShowVehicles, minPickupTimeMinutes, moreOptionsCaption, servicePhoneNumber,
                personInfo, phoneData, buttonCaptions, options, advancedOptions,
                conditions, backgroundImage, iconHighRes);
    }

    // Each set bit of $mask keeps this instance's value for the matching parameter instead of the given one.
    public static Product copyDefaults(Product instance, java.lang.String id, OrderMode mode, java.lang.String supportId, java.lang.String title, java.lang.String sliderTitle, eu.syrelio.api.model.order.MapIcons mapIcons, java.lang.String icon, java.lang.String sliderIcon, int productColor, java.util.List additionalInfo, java.lang.String stationRequired, boolean priceEstimateAvailable, boolean canShowVehicles, java.lang.Long minPickupTimeMinutes, java.lang.String moreOptionsCaption, java.lang.String servicePhoneNumber, java.lang.String personInfo, java.util.List phoneData, eu.syrelio.api.model.order.ButtonCaptions buttonCaptions, java.util.List options, java.util.List advancedOptions, eu.syrelio.api.model.order.ProductCondition conditions, java.lang.String backgroundImage, java.lang.String iconHighRes, int $mask, java.lang.Object $handler) {
        // Bits follow parameter order, from 0x1 for id up to 0x800000 for iconHighRes. Example:
        // $mask 0x9 sets bits 0x1 and 0x8, which keeps this instance's id and title and takes
        // every other value from the arguments. Values taken from the arguments still pass through
        // copy's null checks, so a clear bit paired with a null argument for a non-null field
        // throws.
        return instance.copy(((($mask & 0x1) != 0) ? instance.id : id), ((($mask & 0x2) != 0) ? instance.mode : mode), ((($mask & 0x4) != 0) ? instance.supportId : supportId), ((($mask & 0x8) != 0) ? instance.title : title), ((($mask & 0x10) != 0) ? instance.sliderTitle : sliderTitle), ((($mask & 0x20) != 0) ? instance.mapIcons : mapIcons), ((($mask & 0x40) != 0) ? instance.icon : icon), ((($mask & 0x80) != 0) ? instance.sliderIcon : sliderIcon), ((($mask & 0x100) != 0) ? instance.productColor : productColor), ((($mask & 0x200) != 0) ? instance.additionalInfo : additionalInfo), ((($mask & 0x400) != 0) ? instance.stationRequired : stationRequired), ((($mask & 0x800) != 0) ? instance.priceEstimateAvailable : priceEstimateAvailable), ((($mask & 0x1000) != 0) ? instance.canShowVehicles : canShowVehicles), ((($mask & 0x2000) != 0) ? instance.minPickupTimeMinutes : minPickupTimeMinutes), ((($mask & 0x4000) != 0) ? instance.moreOptionsCaption : moreOptionsCaption), ((($mask & 0x8000) != 0) ? instance.servicePhoneNumber : servicePhoneNumber), ((($mask & 0x10000) != 0) ? instance.personInfo : personInfo), ((($mask & 0x20000) != 0) ? instance.phoneData : phoneData), ((($mask & 0x40000) != 0) ? instance.buttonCaptions : buttonCaptions), ((($mask & 0x80000) != 0) ? instance.options : options), ((($mask & 0x100000) != 0) ? instance.advancedOptions : advancedOptions), ((($mask & 0x200000) != 0) ? instance.conditions : conditions), ((($mask & 0x400000) != 0) ? instance.backgroundImage : backgroundImage), ((($mask & 0x800000) != 0) ? instance.iconHighRes : iconHighRes));
    }

    /* Returns a sequence of all options (advanced options first, then the other options).
     * When one of the given options is an OptionMore, the options it holds are all included in the
     * result; the OptionMore itself is not included in the result.
     */
    public final Sequence<ProductOption<? extends java.lang.Object>> getAllOptions() {
        // Lazy: plus chains the two lists without copying them, and flatMap expands entries only
        // while the sequence is iterated, so every iteration reads the lists as they are at that
        // moment. Example: advancedOptions [A, M], where M is an OptionMore holding [B, C], and
        // options [D] give A, B, C, D. Only one level is expanded, so an OptionMore found inside
        // getMoreOptions is returned as it is.
        return SequencesKt.flatMap(SequencesKt.plus(CollectionsKt.asSequence(((java.lang.Iterable)advancedOptions)), ((java.lang.Iterable)options)), ((Function1)(new Function1<ProductOption<? extends java.lang.Object>, Sequence>() {
            @Override
            public final Sequence invoke(ProductOption<? extends java.lang.Object> it) {
                // A null element in either list throws here, while the sequence is being iterated,
                // not when the Product is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // A plain option is wrapped in a one-element sequence so that both branches hand
                // flatMap a Sequence.
                return ((it instanceof OptionMore)) ? CollectionsKt.asSequence(((java.lang.Iterable)((OptionMore)it).getMoreOptions())) : SequencesKt.sequenceOf(new ProductOption[]{it});
            }

        })));
    }

    /**
     * May return null, because the constructor accepts null for this field.
     */
    public final java.lang.String getBackgroundImage() {
        return this.backgroundImage;
    }

    /**
     * May return null; equals and hashCode treat two nulls as equal.
     */
    public final java.lang.String getSupportId() {
        return this.supportId;
    }

    public final java.lang.String getTitle() {
        return this.title;
    }

    public final java.lang.String getSliderTitle() {
        return this.sliderTitle;
    }

    public final eu.syrelio.api.model.order.MapIcons getMapIcons() {
        return this.mapIcons;
    }

    public final java.lang.String getIcon() {
        return this.icon;
    }

    public final java.lang.String getSliderIcon() {
        return this.sliderIcon;
    }

    public final int getProductColor() {
        return this.productColor;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by equals, hashCode and
     * toString.
     */
    public final java.util.List<ProductInfo> getAdditionalInfo() {
        return this.additionalInfo;
    }

    /**
     * May return null, because this field has no null check in the constructor.
     */
    public final java.lang.String getStationRequired() {
        return this.stationRequired;
    }

    public final boolean getPriceEstimateAvailable() {
        return this.priceEstimateAvailable;
    }

    public final boolean getCanShowVehicles() {
        return this.canShowVehicles;
    }

    /**
     * Returns null when the product was built with null here, not zero.
     */
    public final java.lang.Long getMinPickupTimeMinutes() {
        return this.minPickupTimeMinutes;
    }

    public final java.lang.String getMoreOptionsCaption() {
        return this.moreOptionsCaption;
    }

    public final java.lang.String getServicePhoneNumber() {
        return this.servicePhoneNumber;
    }

    /**
     * May return null, because the constructor accepts null for this field.
     */
    public final java.lang.String getPersonInfo() {
        return this.personInfo;
    }

    public final java.util.List<eu.syrelio.api.model.order.PhoneData> getPhoneData() {
        return this.phoneData;
    }

    public final eu.syrelio.api.model.order.ButtonCaptions getButtonCaptions() {
        return this.buttonCaptions;
    }

    /**
     * Returns only the top-level list with OptionMore entries unexpanded; use getAllOptions for
     * the flattened view.
     */
    public final java.util.List<ProductOption<? extends java.lang.Object>> getOptions() {
        return this.options;
    }

    /**
     * Same list that getAllOptions walks first; OptionMore entries are not expanded here.
     */
    public final java.util.List<ProductOption<? extends java.lang.Object>> getAdvancedOptions() {
        return this.advancedOptions;
    }

    public final eu.syrelio.api.model.order.ProductCondition getConditions() {
        return this.conditions;
    }

    /**
     * May return null, because the constructor accepts null for this field.
     */
    public final java.lang.String getIconHighRes() {
        return this.iconHighRes;
    }

    /**
     * Checks all 24 fields in declaration order and returns false at the first difference.
     * Reference fields go through the null-aware Intrinsics.areEqual, which calls equals on
     * non-null values, so lists compare element by element under List.equals. mode and the three
     * primitives are compared with ==.
     */
    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        // Also rejects null, since null instanceof Product is false.
        if (!(other instanceof Product)) {
            return false;
        }
        Product product = ((Product)other);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, product.id)) {
            return false;
        }
        if (!(this.mode == product.mode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.supportId, product.supportId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, product.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sliderTitle, product.sliderTitle)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mapIcons, product.mapIcons)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.icon, product.icon)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sliderIcon, product.sliderIcon)) {
            return false;
        }
        if (!(this.productColor == product.productColor)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.additionalInfo, product.additionalInfo)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.stationRequired, product.stationRequired)) {
            return false;
        }
        if (!(this.priceEstimateAvailable == product.priceEstimateAvailable)) {
            return false;
        }
        if (!(this.canShowVehicles == product.canShowVehicles)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.minPickupTimeMinutes, product.minPickupTimeMinutes)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.moreOptionsCaption, product.moreOptionsCaption)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.servicePhoneNumber, product.servicePhoneNumber)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.personInfo, product.personInfo)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.phoneData, product.phoneData)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonCaptions, product.buttonCaptions)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.options, product.options)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.advancedOptions, product.advancedOptions)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conditions, product.conditions)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundImage, product.backgroundImage)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconHighRes, product.iconHighRes)) {
            return false;
        }
        return true;
    }

    /**
     * Folds in the same 24 fields as equals, so equal products hash equal. Each step computes 31 *
     * result plus the next field's hash, and nullable fields add 0 when null. Example: if id
     * hashes to 2 and mode to 5, result is 31 * 2 + 5 = 67 before supportId is added. Int overflow
     * wraps, as Java defines for int arithmetic.
     */
    @Override
    public int hashCode() {
        // No null test is needed, because the constructor rejected a null id.
        int result = this.id.hashCode();
        result = ((31 * result) + this.mode.hashCode());
        result = ((31 * result) + ((this.supportId == null) ? 0 : this.supportId.hashCode()));
        result = ((31 * result) + this.title.hashCode());
        result = ((31 * result) + this.sliderTitle.hashCode());
        result = ((31 * result) + this.mapIcons.hashCode());
        result = ((31 * result) + this.icon.hashCode());
        result = ((31 * result) + this.sliderIcon.hashCode());
        result = ((31 * result) + java.lang.Integer.hashCode(this.productColor));
        result = ((31 * result) + this.additionalInfo.hashCode());
        result = ((31 * result) + ((this.stationRequired == null) ? 0 : this.stationRequired.hashCode()));
        result = ((31 * result) + java.lang.Boolean.hashCode(this.priceEstimateAvailable));
        result = ((31 * result) + java.lang.Boolean.hashCode(this.canShowVehicles));
        result = ((31 * result) + ((this.minPickupTimeMinutes == null) ? 0 : this.minPickupTimeMinutes.hashCode()));
        result = ((31 * result) + this.moreOptionsCaption.hashCode());
        result = ((31 * result) + this.servicePhoneNumber.hashCode());
        result = ((31 * result) + ((this.personInfo == null) ? 0 : this.personInfo.hashCode()));
        result = ((31 * result) + this.phoneData.hashCode());
        result = ((31 * result) + this.buttonCaptions.hashCode());
        result = ((31 * result) + this.options.hashCode());
        result = ((31 * result) + this.advancedOptions.hashCode());
        result = ((31 * result) + this.conditions.hashCode());
        result = ((31 * result) + ((this.backgroundImage == null) ? 0 : this.backgroundImage.hashCode()));
        result = ((31 * result) + ((this.iconHighRes == null) ? 0 : this.iconHighRes.hashCode()));
        return result;
    }

    /**
     * Prints every field as name=value in declaration order; null fields print as "null" and lists
     * print through their own toString.
     */
    @Override
    public java.lang.String toString() {
        return ((((((((((((((((((((((((((((((((((((((((((((((("Product(id=" + this.id) + ", mode=") + this.mode) + ", supportId=") + this.supportId) + ", title=") + this.title) + ", sliderTitle=") + this.sliderTitle) + ", mapIcons=") + this.mapIcons) + ", icon=") + this.icon) + ", sliderIcon=") + this.sliderIcon) + ", productColor=") + this.productColor) + ", additionalInfo=") + this.additionalInfo) + ", stationRequired=") + this.stationRequired) + ", priceEstimateAvailable=") + this.priceEstimateAvailable) + ", canShowVehicles=") + this.canShowVehicles) + ", minPickupTimeMinutes=") + this.minPickupTimeMinutes) + ", moreOptionsCaption=") + this.moreOptionsCaption) + ", servicePhoneNumber=") + this.servicePhoneNumber) + ", personInfo=") + this.personInfo) + ", phoneData=") + this.phoneData) + ", buttonCaptions=") + this.buttonCaptions) + ", options=") + this.options) + ", advancedOptions=") + this.advancedOptions) + ", conditions=") + this.conditions) + ", backgroundImage=") + this.backgroundImage) + ", iconHighRes=") + this.iconHighRes) + ')';
    }

    public final java.lang.String getId() {
        return this.id;
    }

    /**
     * Never null, because the constructor checks mode.
     */
    public final OrderMode getMode() {
        return this.mode;
    }

    /**
     * Filters getAllOptions by isMandatory, so mandatory options held inside an OptionMore are
     * found, while the OptionMore itself is never tested. Each call builds a fresh lazy sequence
     * over the current lists.
     */
    public final Sequence<ProductOption<? extends java.lang.Object>> getMandatoryOptions() {
        return SequencesKt.filter(this.getAllOptions(), ((Function1<ProductOption<? extends java.lang.Object>, java.lang.Boolean>)(new Function1<ProductOption<? extends java.lang.Object>, java.lang.Boolean>() {
            @Override
            public final java.lang.Boolean invoke(ProductOption<? extends java.lang.Object> it) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                return it.isMandatory();
            }

        })));
    }

}
