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
     * Shared by every instance. It is built from the first moshi passed to a, and later moshi
     * instances reuse it.
     */
    private static JsonAdapter.Factory cachedFactory;

    public static final ProductOptionAdapterFactory INSTANCE;

    private ProductOptionAdapterFactory() {
    }

    private final JsonAdapter.Factory buildFactory(Moshi moshi) {
        // A typ value with no registered subtype goes to UnknownProductOptionFallback, so an
        // unknown option becomes a ProductOptionDummy instead of failing.
        DummyFallbackAdapter fallback = new DummyFallbackAdapter("typ", moshi, UnknownProductOptionFallback.instance);
        // The strings are the exact typ values read from JSON. Renaming one sends those options to
        // the fallback.
        PolymorphicJsonAdapterFactory productOptionFactory = PolymorphicJsonAdapterFactory.b(ProductOption.class, "typ")
                .c(fallback)
                .d(OptionPayment.class, "Payment")
                .d(OptionInfoBox.class, "Infobox")
                .d(OptionCheckbox.class, "Checkbox")
                .d(OptionAddress.class, "Address")
                .d(OptionDate.class, "Date")
                .d(OptionTextField.class, "Textfeld")
                .d(OptionList.class, "Liste")
                .d(OptionListWithInput.class, "ListeMitTextfeld")
                .d(OptionStationSchedule.class, "StationSchedule")
                .d(OptionPriceInfo.class, "Preisfeld")
                .d(OptionStation.class, "Station")
                .d(OptionStorno.class, "Storno")
                .d(OptionHelp.class, "Hilfe")
                .d(OptionRating.class, "Bewerten")
                .d(OptionAppRating.class, "AppBewerten")
                .d(OptionNotification.class, "Benachrichtigung")
                .d(OptionShare.class, "FahrtTeilen")
                .d(OptionContact.class, "Kontakt")
                .d(OptionSyvaNo.class, "Stammfahrer")
                .d(OptionBill.class, "QuittungAnfordern")
                .d(OptionMore.class, "Weitere")
                .d(OptionCostCenter.class, "BusinessCostCenter")
                .d(OptionPayNow.class, "JetztBezahlen");
        Intrinsics.e(productOptionFactory, "withSubtype(...)");
        return productOptionFactory;
    }

    @Override
    public JsonAdapter a(Type type, Set annotations, Moshi moshi) {
        Intrinsics.f(type, "type");
        Intrinsics.f(annotations, "annotations");
        Intrinsics.f(moshi, "moshi");

        JsonAdapter.Factory factory = cachedFactory;
        // Built lazily on the first call, because the fallback needs a moshi instance.
        if (factory == null) {
            factory = this.buildFactory(moshi);
            cachedFactory = factory;
        }
        Intrinsics.c(factory);
        // Type filtering is left entirely to the built factory.
        return factory.a(type, annotations, moshi);
    }

    static {
        // The constructor is private, so INSTANCE is the only instance.
        INSTANCE = new ProductOptionAdapterFactory();
    }
}
