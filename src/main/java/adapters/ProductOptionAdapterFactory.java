/*
 * Moshi factory, used through the INSTANCE singleton, that reads and writes ProductOption values
 * as polymorphic JSON chosen by the string in the "typ" field. The first create call builds a
 * PolymorphicJsonAdapterFactory and stores it in a static field. That call and every later one
 * forward to the stored factory. Labels with no registered subtype are handled by a
 * DummyFallbackAdapter, which is given UnknownProductOptionFallback.
 */
package adapters;

import eu.syrelio.api.model.order.DummyFallbackAdapter;
import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.OptionAppRating;
import eu.syrelio.api.model.order.OptionBill;
import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionContact;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.OptionHelp;
import eu.syrelio.api.model.order.OptionInfoBox;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionMore;
import eu.syrelio.api.model.order.OptionNotification;
import eu.syrelio.api.model.order.OptionPayNow;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionPriceInfo;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.OptionShare;
import eu.syrelio.api.model.order.OptionStation;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.ProductOption;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Set;

public final class ProductOptionAdapterFactory implements JsonAdapter.Factory {
    /**
     * Shared by every use of the class. Once set, it keeps the factory built with the Moshi
     * instance passed in on the first create call, even if later calls pass a different Moshi.
     */
    private static JsonAdapter.Factory cachedFactory;

    public static final ProductOptionAdapterFactory INSTANCE;

    private ProductOptionAdapterFactory() {
    }

    private final JsonAdapter.Factory buildFactory(Moshi moshi) {
        // The fallback gets the same "typ" key, the Moshi instance from this first call and the
        // fallback lambda, so an unknown label can still be turned into an object.
        DummyFallbackAdapter fallback = new DummyFallbackAdapter("typ", moshi, UnknownProductOptionFallback.instance);
        // Each label maps to exactly one subtype. For example, JSON with "typ":"Storno" is read as
        // OptionStorno, and writing an OptionStorno emits "typ":"Storno".
        // PolymorphicJsonAdapterFactory rejects a repeated label or subtype when it is added.
        PolymorphicJsonAdapterFactory productOptionFactory = PolymorphicJsonAdapterFactory.of(ProductOption.class, "typ")
                .withFallbackJsonAdapter(fallback)
                .withSubtype(OptionPayment.class, "Payment")
                .withSubtype(OptionInfoBox.class, "Infobox")
                .withSubtype(OptionCheckbox.class, "Checkbox")
                .withSubtype(OptionAddress.class, "Address")
                .withSubtype(OptionDate.class, "Date")
                .withSubtype(OptionTextField.class, "Textfeld")
                .withSubtype(OptionList.class, "Liste")
                .withSubtype(OptionListWithInput.class, "ListeMitTextfeld")
                .withSubtype(OptionStationSchedule.class, "StationSchedule")
                .withSubtype(OptionPriceInfo.class, "Preisfeld")
                .withSubtype(OptionStation.class, "Station")
                .withSubtype(OptionStorno.class, "Storno")
                .withSubtype(OptionHelp.class, "Hilfe")
                .withSubtype(OptionRating.class, "Bewerten")
                .withSubtype(OptionAppRating.class, "AppBewerten")
                .withSubtype(OptionNotification.class, "Benachrichtigung")
                .withSubtype(OptionShare.class, "FahrtTeilen")
                .withSubtype(OptionContact.class, "Kontakt")
                .withSubtype(OptionSyvaNo.class, "Stammfahrer")
                .withSubtype(OptionBill.class, "QuittungAnfordern")
                .withSubtype(OptionMore.class, "Weitere")
                .withSubtype(OptionCostCenter.class, "BusinessCostCenter")
                .withSubtype(OptionPayNow.class, "JetztBezahlen");
        Intrinsics.checkNotNullExpressionValue(productOptionFactory, "withSubtype(...)");
        return productOptionFactory;
    }

    @Override
    public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // The factory is built at most once under normal sequential use. The null check is not
        // synchronized.
        JsonAdapter.Factory factory = cachedFactory;
        if (factory == null) {
            factory = this.buildFactory(moshi);
            cachedFactory = factory;
        }
        Intrinsics.checkNotNull(factory);
        // The polymorphic factory returns null for any type other than ProductOption or when
        // annotations are present, so unrelated types fall through to later Moshi factories.
        return factory.create(type, annotations, moshi);
    }

    static {
        INSTANCE = new ProductOptionAdapterFactory();
    }
}
