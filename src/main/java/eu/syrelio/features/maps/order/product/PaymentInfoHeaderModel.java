/*
 * Epoxy model for the payment row of a product option. It resolves the selected payment method,
 * shows its name, description and icon, dims inactive methods and forwards select clicks to a
 * listener. While bound, it subscribes to a progress stream and, through ProgressHeightUpdater,
 * moves the row's minimum height from its layout value towards the theme's list item height.
 * setFullscreenProgress must be called before bind and setListener before a click, because reading
 * either field unset throws.
 */
package eu.syrelio.features.maps.order.product;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import app.binding.PaymentInfoBinding;
import app.core.LayoutIds;
import app.delegate.DisposableKt2;
import app.delegate.DisposableProperty;
import app.ui.PaymentIconHelper;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionValueString;
import eu.syrelio.api.model.order.PaymentMethod;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;

public final class PaymentInfoHeaderModel extends EpoxyModelWithHolder {
    /**
     * Property metadata for heightDisposable. It is handed to the delegate on every get and set.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(PaymentInfoHeaderModel.class, "heightDisposable", "getHeightDisposable()Lio/reactivex/disposables/Disposable;", 0))};
    /**
     * Holds the current height subscription. bind stores a new one and unbind disposes the stored
     * one.
     */
    private final DisposableProperty heightDisposableDelegate;
    /**
     * Eases each progress value before it scales the height difference. The same curve serves
     * every bind and is read by ProgressHeightUpdater through getHeightInterpolator.
     */
    private final ProductBottomSheetCallback.ProgressCurve heightInterpolator;
    /**
     * Stream of Float progress values. It must be set before bind.
     */
    private Observable fullscreenProgress;
    /**
     * Receives the payment option and the selection id when the select button is clicked.
     */
    private Function2 listener;
    private final OptionPayment optionPayment;
    /**
     * May be null. When it is null or holds a null value, bind falls back to the option's default
     * value id.
     */
    private final OptionValueString optionValue;

    public static final class PaymentInfoHolder extends EpoxyHolder {
        private PaymentInfoBinding binding;
        /**
         * Minimum height read from the view in bindView. It is the base that every height update
         * adds to.
         */
        private int minimumHeight;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            PaymentInfoBinding bind = PaymentInfoBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
            this.minimumHeight = view.getMinimumHeight();
        }

        public final PaymentInfoBinding getBinding() {
            PaymentInfoBinding paymentInfoBinding = this.binding;
            if (paymentInfoBinding != null) {
                return paymentInfoBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        public final int getInitialMinHeight() {
            return this.minimumHeight;
        }
    }

    public PaymentInfoHeaderModel(OptionPayment optionPayment, OptionValueString optionValueString) {
        Intrinsics.checkNotNullParameter(optionPayment, "optionPayment");
        this.optionPayment = optionPayment;
        // Unlike optionPayment, the selected value is not null-checked and may be null.
        this.optionValue = optionValueString;
        this.heightDisposableDelegate = DisposableKt2.createDisposable();
        this.heightInterpolator = new ProductBottomSheetCallback.ProgressCurve(0.2f, 1.0f, 0.0f, 1.0f, new android.view.animation.AccelerateDecelerateInterpolator());
    }

    public static final ProductBottomSheetCallback.ProgressCurve getHeightInterpolator(PaymentInfoHeaderModel paymentInfoHeaderModel) {
        return paymentInfoHeaderModel.heightInterpolator;
    }

    private static final void onSelectClicked(PaymentInfoHeaderModel paymentInfoHeaderModel, String str, View view) {
        Intrinsics.checkNotNullParameter(paymentInfoHeaderModel, "this$0");
        Intrinsics.checkNotNullParameter(str, "$selectionId");
        Function2 function2 = paymentInfoHeaderModel.listener;
        if (function2 == null) {
            // Throws if setListener was never called. The null assignment after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            function2 = null;
        }
        // Passes the id resolved when the row was bound, not one looked up at click time.
        function2.invoke(paymentInfoHeaderModel.optionPayment, str);
    }

    private static final void updateHeight(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private final Disposable getHeightDisposable() {
        return (Disposable) this.heightDisposableDelegate.getValue(this, delegatedProperties[0]);
    }

    private final void setHeightDisposable(Disposable disposable) {
        this.heightDisposableDelegate.setValue(this, delegatedProperties[0], disposable);
    }

    @Override
    public void unbind(EpoxyHolder epoxyHolder) {
        unbindPaymentInfo((PaymentInfoHolder) epoxyHolder);
    }

    public void bindPaymentInfo(PaymentInfoHolder paymentInfoHolder) {
        PaymentMethod paymentMethod;
        String str;
        Intrinsics.checkNotNullParameter(paymentInfoHolder, "holder");
        super.bind(paymentInfoHolder);
        PaymentInfoBinding binding = paymentInfoHolder.getBinding();
        OptionValueString optionValueString = this.optionValue;
        // The selection id falls back from the bound value, to the option's default value id, to
        // an empty string. An empty id matches a method only if one has an empty id.
        if (optionValueString == null || (str = optionValueString.getValue()) == null) {
            str = this.optionPayment.getValue().getID();
            if (str == null) {
                str = "";
            }
        }
        // Linear search for the first method whose id equals the selection id. If none matches,
        // paymentMethod stays null.
        Iterator it = this.optionPayment.getPaymentMethodList().iterator();
        while (true) {
            if (!it.hasNext()) {
                paymentMethod = null;
                break;
            }
            PaymentMethod paymentMethod2 = (PaymentMethod) it.next();
            if (Intrinsics.areEqual(str, paymentMethod2.getId())) {
                paymentMethod = paymentMethod2;
                break;
            }
        }
        binding.paymentName.setHint(this.optionPayment.getTitle());
        // With no matching method the text is null, so only the hint with the option title shows.
        binding.paymentName.setText(paymentMethod != null ? paymentMethod.getTitle() : null);
        // An inactive method draws its icon at alpha 96 of 255 and disables the row. A missing
        // method keeps full alpha and leaves the row enabled.
        binding.paymentIcon.setImageAlpha((paymentMethod != null && !paymentMethod.isActive()) ? 96 : 255);
        binding.paymentRow.setEnabled(paymentMethod == null || paymentMethod.isActive());
        binding.description.setText(paymentMethod != null ? paymentMethod.getText() : null);
        View description = binding.description;
        Intrinsics.checkNotNullExpressionValue(description, "description");
        // 8 is View.GONE and 0 is View.VISIBLE. The description hides whenever its text is blank,
        // including when no method matched.
        int i2 = 8;
        if (!StringsKt.isBlank(binding.description.getText())) {
            i2 = 0;
        }
        description.setVisibility(i2);
        // The method's icon and type are passed as null when no method matched, leaving the
        // option's icon as the only source besides the helper's own default.
        String iconNameOrDefault = PaymentIconHelper.iconNameOrDefault(paymentMethod != null ? paymentMethod.getIcon() : null, paymentMethod != null ? paymentMethod.getType() : null, this.optionPayment.getIcon());
        Glide.with(binding.paymentIcon).load(iconNameOrDefault).into(binding.paymentIcon);
        // Captured so the click listener passes the id resolved in this bind.
        final String selectionId = str;
        binding.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentInfoHeaderModel.onSelectClicked(PaymentInfoHeaderModel.this, selectionId, view);
            }
        });
        // The row grows from its initial height towards the theme's list item height
        TypedValue typedValue = new TypedValue();
        // typedValue.data is still 0 here, so no style resource is given and the attribute is read
        // from the context's theme.
        TypedArray obtainStyledAttributes = binding.getRoot().getContext().obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.listPreferredItemHeight});
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // If the theme has no value, the initial height is used, which makes the difference zero
        // and keeps the row height fixed.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, paymentInfoHolder.getInitialMinHeight());
        obtainStyledAttributes.recycle();
        // Height to add at full eased progress. For example, a theme height of 72 and an initial
        // height of 48 give 24. A smaller theme value makes it negative, so the row shrinks.
        int initialMinHeight = dimensionPixelSize - paymentInfoHolder.getInitialMinHeight();
        Observable observable = this.fullscreenProgress;
        if (observable == null) {
            // Throws if setFullscreenProgress was never called. The null assignment is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("fullscreenProgress");
            observable = null;
        }
        Function1 updateatMaximumHeight = new ProgressHeightUpdater(binding, paymentInfoHolder, initialMinHeight, this);
        // Each progress value sets the minimum height to the initial height plus the eased
        // fraction of the difference.
        Disposable subscribe = observable.subscribe(value -> updateHeight(updateatMaximumHeight, value));
        Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
        // Stores the new subscription so unbind can dispose it when the holder is recycled.
        setHeightDisposable(subscribe);
    }

    @Override
    public void bind(Object obj) {
        bindPaymentInfo((PaymentInfoHolder) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentInfoHeaderModel)) {
            return false;
        }
        PaymentInfoHeaderModel paymentInfoHeaderModel = (PaymentInfoHeaderModel) obj;
        // Equality uses both the option and the selected value, matching hashCode below.
        if (!Intrinsics.areEqual(this.optionPayment, paymentInfoHeaderModel.optionPayment)) {
            return false;
        }
        return Intrinsics.areEqual(this.optionValue, paymentInfoHeaderModel.optionValue);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.paymentInfoHeader;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual factor of 31. A null optionValue contributes 0.
        int hashCode = this.optionPayment.hashCode() * 31;
        OptionValueString optionValueString = this.optionValue;
        return hashCode + (optionValueString == null ? 0 : optionValueString.hashCode());
    }

    @Override
    protected PaymentInfoHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new PaymentInfoHolder();
    }

    /**
     * Returns this so the setters can be chained while building the model.
     */
    public final PaymentInfoHeaderModel setFullscreenProgress(Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "fullscreenProgress");
        this.fullscreenProgress = observable;
        return this;
    }

    public final PaymentInfoHeaderModel setListener(Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "listener");
        this.listener = function2;
        return this;
    }

    @Override
    public String toString() {
        return "PaymentInfoHeaderModel(optionPayment=" + this.optionPayment + ", optionValue=" + this.optionValue + ")";
    }

    public void unbindPaymentInfo(PaymentInfoHolder paymentInfoHolder) {
        Intrinsics.checkNotNullParameter(paymentInfoHolder, "holder");
        super.unbind(paymentInfoHolder);
        // Disposes the subscription stored by the last bind, so the recycled view stops receiving
        // height changes.
        getHeightDisposable().dispose();
    }

    @Override
    public void unbind(Object obj) {
        unbindPaymentInfo((PaymentInfoHolder) obj);
    }
}
