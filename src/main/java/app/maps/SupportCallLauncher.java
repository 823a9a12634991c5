/*
 * Starts a support call from the maps screen or, when no phone number is usable, shows a dialog
 * saying whether support can be reached. startAsync runs on the main thread and takes its intent
 * from buildIntent, which prefers the selected product's number and falls back to the branding
 * number. Without any intent, showResultDialog waits for supportAvailable, a Single built in the
 * constructor. That Single loads the product list of the signed-in user's selected entry and
 * checks it with SupportCheck. An empty or late step anywhere in that chain yields false.
 */
package app.maps;

import android.content.Intent;

import results.BaseActivity;
import app.core.Strings;
import app.dialog.Dialogs;
import injection.AppComponent;
import app.order.OrderViewModel;
import eu.syrelio.features.maps.order.ProductState;
import app.resource.ResourceExtensionsKt;
import app.rx.ReactiveOptionalKt;
import app.ui.IntentFactory;
import app.ui.PhoneNumber;
import app.user.UserManager;

import eu.syrelio.api.model.order.OrderMode;
import kotlin.collections.ArraysKt;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.maps.order.Products;
import eu.syrelio.features.maps.order.SelectedProductHolder;
import eu.syrelio.features.support.SupportCallActivity;
import eu.syrelio.features.support.SupportId;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class SupportCallLauncher {
    private final BaseActivity activity;
    private final BrandingData brandingData;
    private final SelectedProductHolder productHolder;
    /**
     * Not cached, so each subscription reads the user, the selected entry and its products again.
     */
    private final Single<Boolean> supportAvailable;

    public SupportCallLauncher(BaseActivity activity, BrandingData brandingData, SelectedProductHolder lastProductHolder, UserManager userManager) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(brandingData, "brandingData");
        Intrinsics.checkNotNullParameter(lastProductHolder, "lastProductHolder");
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        this.activity = activity;
        this.brandingData = brandingData;
        this.productHolder = lastProductHolder;
        // firstOrError takes only the first user value emitted and does not follow later changes.
        Single userSingle = userManager.observeUser().firstOrError();
        Intrinsics.checkNotNullExpressionValue(userSingle, "firstOrError(...)");
        Maybe unwrapSingleOptional = ReactiveOptionalKt.unwrapSingleOptional(userSingle);
        OptionalMapper optionalMapper = new OptionalMapper();
        // OptionalMapper turns the user value into an Optional of its location provider's selected
        // entry, which the next step unwraps.
        Maybe repositoryOptional = unwrapSingleOptional.map(new FunctionAdapter(optionalMapper));
        Intrinsics.checkNotNullExpressionValue(repositoryOptional, "map(...)");
        Maybe repository = ReactiveOptionalKt.unwrapMaybeOptional(repositoryOptional);
        Function1 productsLoader = ProductsLoader.INSTANCE;
        // ProductsLoader turns the selected entry into at most one product list.
        Maybe products = repository.flatMap(productsLoader::invoke);
        Function1 supportCheck = SupportCheck.INSTANCE;
        // Falls back to "not available" when the products don't arrive within 500 ms.
        Single<Boolean> available = products.map(supportCheck::invoke).timeout(500L, TimeUnit.MILLISECONDS, Maybe.empty()).toSingle(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(available, "toSingle(...)");
        this.supportAvailable = available;
    }

    private final Intent buildBrandingIntent() {
        PhoneNumber.Companion companion = PhoneNumber.Companion;
        String phoneFromBrandingData = this.brandingData.getPhoneNumber();
        // A null branding number is passed as an empty string; whenever formatOrNull returns null,
        // no dial intent is built.
        String phone = PhoneNumber.Companion.formatOrNull(phoneFromBrandingData == null ? "" : phoneFromBrandingData, null);
        if (phone == null) {
            return null;
        }
        IntentFactory intentFactory = IntentFactory.instance;
        return intentFactory.dialIntent(phone);
    }

    private final Intent buildIntent() {
        Product product = this.productHolder.getProduct();
        Intent intent = null;
        if (product != null) {
            String phone = PhoneNumber.Companion.formatOrNull(product.getServicePhoneNumber(), null);
            if (phone != null) {
                String supportId = product.getSupportId();
                // With a support id, the call goes through SupportCallActivity, which receives
                // both the id and the formatted number; otherwise the number is dialled directly.
                if (supportId != null) {
                    intent = SupportCallActivity.IntentFactory.createIntent(this.activity, supportId, phone);
                } else {
                    intent = IntentFactory.instance.dialIntent(phone);
                }
            }
        }
        // A missing product or a service number that does not format leaves intent null, and the
        // branding number is tried next.
        return intent == null ? buildBrandingIntent() : intent;
    }

    private final Completable showResultDialog() {
        // The timeout runs on RxJava's computation scheduler, so the result is moved to the main
        // thread before any dialog is built.
        Single<Boolean> supportAvailable = this.supportAvailable.observeOn(AndroidSchedulers.mainThread());
        final class ResultDialog extends Lambda<Unit> implements Function1<Boolean, Unit> {
            ResultDialog() {
                super(1);
            }

            public final void show(boolean available) {
                String title = activity.getString(Strings.supportResultTitle);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                // Only the body varies: the success text needs a product whose mode allows
                // ordering, so no products or a late answer show the failure text.
                int stringId = available ? Strings.supportResultSuccess : Strings.supportResultFailure;
                String body = activity.getString(stringId);
                Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                Dialogs.showCancelable(activity, title, body, null);
            }

            @Override
            public Unit invoke(Boolean available) {
                show(available);
                return Unit.INSTANCE;
            }
        }
        Function1 resultDialog = new ResultDialog();
        // The dialog consumes the boolean, which is then dropped; an error from supportAvailable
        // ends the Completable with that error and shows no dialog.
        Completable completable = supportAvailable.doOnSuccess(resultDialog::invoke).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "ignoreElement(...)");
        return completable;
    }

    /**
     * Either the activity starts synchronously and the Completable completes at once, or
     * completion waits for the dialog step.
     */
    private static final CompletableSource startOrShowDialog(SupportCallLauncher supportCallLauncher) {
        Intent intent = supportCallLauncher.buildIntent();
        if (intent == null) {
            return supportCallLauncher.showResultDialog();
        }
        supportCallLauncher.activity.startActivity(intent);
        return Completable.complete();
    }

    /**
     * Deferral makes the intent reflect the product selected at subscription time, and subscribeOn
     * runs that choice and startActivity on the main thread.
     */
    public final Completable startAsync() {
        Completable completable = Completable.defer(new Callable<CompletableSource>() {
            @Override
            public CompletableSource call() {
                return startOrShowDialog(SupportCallLauncher.this);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "subscribeOn(...)");
        return completable;
    }

    /**
     * Casts the user value to AppComponent; a null selected entry becomes an empty Optional.
     */
    public static final class OptionalMapper extends Lambda<Optional> implements Function1<Object, Optional> {
        public OptionalMapper() {
            super(1);
        }

        @Override
        public final Optional invoke(Object item) {
            Intrinsics.checkNotNullParameter(item, "item");
            return Optional.ofNullable(((AppComponent) item).getLocationProvider().getSelected());
        }
    }

    /**
     * Reads the first data value of the entry's product results as a ProductState and emits its
     * product list; if the stream ends without a data value, firstOrError fails.
     */
    static final class ProductsLoader extends Lambda<MaybeSource> implements Function1<OrderViewModel, MaybeSource> {
        public static final ProductsLoader INSTANCE = new ProductsLoader();

        ProductsLoader() {
            super(1);
        }

        @Override
        public final MaybeSource invoke(OrderViewModel orderDraftRepository) {
            Intrinsics.checkNotNullParameter(orderDraftRepository, "orderDraftRepository");
            // The selected draft's product results; the support check reads their product list.
            Observable resources = orderDraftRepository.getProductResults();
            Intrinsics.checkNotNullExpressionValue(resources, "getProductResults(...)");
            Single single = ResourceExtensionsKt.dataValues(resources).firstOrError()
                    .map(state -> ((ProductState) state).getProducts());
            Intrinsics.checkNotNullExpressionValue(single, "firstOrError(...)");
            return single.toMaybe();
        }
    }

    static final class ResourceProperty extends PropertyReference1Impl {
        public static final ResourceProperty INSTANCE = new ResourceProperty();

        ResourceProperty() {
            super(Products.class, "resource", "getResource()Leu/syrelio/repository/Resource;", 0);
        }

        @Override
        public Object get(Object o) {
            return ((Products) o).getResource();
        }
    }

    /**
     * Decides supportAvailable from the loaded product list.
     */
    static final class SupportCheck extends Lambda<Boolean> implements Function1<List, Boolean> {
        public static final SupportCheck INSTANCE = new SupportCheck();

        SupportCheck() {
            super(1);
        }

        // True if any product has an order mode that supports the call.
        @Override
        public final Boolean invoke(List products) {
            Intrinsics.checkNotNullParameter(products, "products");
            // An empty list gives false without consulting the order mode table.
            if (products.isEmpty()) {
                return false;
            }
            for (Object product : products) {
                // A product counts when its mode appears in OrderMode's ORDER_POSSIBLE array; the
                // scan stops at the first match.
                if (ArraysKt.contains(OrderMode.Companion.getORDER_POSSIBLE(), ((Product) product).getMode())) {
                    return true;
                }
            }
            return false;
        }
    }
}
