/*
 * Turns a stream of selected-product resources into a stream of drag hints for the product list. A
 * behavior relay holds whether the drag tutorial has been shown, seeded from preferences, and is
 * combined with the selected product. A hint with a confirm action is emitted only while the
 * tutorial is unshown and the product mode is AVAILABLE; every other case gets the default hint.
 * Confirming saves the flag and pushes true into the relay, so the stream switches to the default
 * hint at once.
 */
package eu.syrelio.features.maps.order.product;

import app.core.Strings;
import app.prefs.AppPreferences;
import app.resource.Resource;
import app.ui.text.TextSource;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import eu.syrelio.api.model.order.OrderMode;
import eu.syrelio.api.model.order.Product;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.rxkotlin.Observables;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSelectionCombiner implements SelectedProductTransformer {
    private final AppPreferences appPreferences;
    /**
     * Holds the tutorial-shown Boolean, not a product. As a BehaviorRelay it replays its latest
     * value to each subscriber, so the combination has a first value at once.
     */
    private final Relay selectedProductSubject;

    public ProductSelectionCombiner(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        this.appPreferences = appPreferences;
        BehaviorRelay V1 = BehaviorRelay.createDefault(Boolean.valueOf(appPreferences.getTutorialDragProductsShown()));
        Intrinsics.checkNotNullExpressionValue(V1, "createDefault(...)");
        this.selectedProductSubject = V1;
    }

    /**
     * Static accessor used by ProductSelectionConfirmAction to save the flag.
     */
    public static final AppPreferences getAppPreferences(ProductSelectionCombiner combiner) {
        return combiner.appPreferences;
    }

    /**
     * Static accessor used by ProductSelectionConfirmAction to push the new flag.
     */
    public static final Relay getSelectedProductSubject(ProductSelectionCombiner combiner) {
        return combiner.selectedProductSubject;
    }

    @Override
    public Observable transform(Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "selectedProduct");
        Observables observables = Observables.INSTANCE;
        // combineLatest emits only after both sources have a value, and then again on every change
        // of either.
        Observable o = Observable.combineLatest(this.selectedProductSubject, observable, new BiFunction() {
            @Override
            public final Object apply(Object obj, Object obj2) {
                DragHint dragHint;
                OrderMode str;
                Object t1 = obj;
                Intrinsics.checkParameterIsNotNull(t1, "t1");
                Object t2 = obj2;
                Intrinsics.checkParameterIsNotNull(t2, "t2");
                Resource resource = (Resource) t2;
                boolean booleanValue = ((Boolean) t1).booleanValue();
                Product product = (Product) resource.getData();
                // A resource without data gives a null mode, which falls to the default hint
                // below.
                if (product != null) {
                    str = product.getMode();
                } else {
                    str = null;
                }
                // The hint is shown only until confirmed and only for available products
                if (booleanValue || str != OrderMode.AVAILABLE) {
                    dragHint = DragHint.Companion.getDefault();
                } else {
                    // Each emission builds a new hint and a new confirm action bound to this
                    // combiner.
                    dragHint = new DragHint(new TextSource.StringRes(Strings.dragProductsHint, new Object[0]), new ProductSelectionConfirmAction(ProductSelectionCombiner.this));
                }
                return dragHint;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(o, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        return o;
    }
}
