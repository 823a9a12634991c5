/*
 * Epoxy row for one PaymentMethodType that shows its title, its inactive reason as a subtitle and
 * an icon, and dims and disables inactive types. Epoxy creates a PaymentMethodHolder, bindView
 * fills its binding, and bind(Object) forwards to bindHolder, which also installs a click listener
 * that passes this model's method to the listener it was given. Equality covers both the method
 * and the listener, so a new listener instance makes Epoxy treat the row as changed.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import app.binding.ProfileRowBinding;

import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.customviews.imageview.TaxiImageView;

import app.core.LayoutIds;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.ui.PaymentIconHelper;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public final class PaymentMethodModel extends EpoxyModelWithHolder {

    private final PaymentMethodType method;
    /**
     * Receives the bound PaymentMethodType when the row is clicked; PaymentMethodTypeController
     * passes the same listener to every row.
     */
    private final Function1 onClickListener;

    public PaymentMethodModel(PaymentMethodType method, Function1 onClickListener) {
        super();
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.method = method;
        this.onClickListener = onClickListener;
    }

    /**
     * Called from the anonymous click listener and forwards the model's own method, not anything
     * taken from the clicked view.
     */
    private static final void onItemClick(PaymentMethodModel paymentMethodModel, View view) {
        Intrinsics.checkNotNullParameter(paymentMethodModel, "this$0");
        Function1 listenter = paymentMethodModel.onClickListener;
        listenter.invoke(paymentMethodModel.method);
    }

    /**
     * Needs a holder whose bindView has already run; getBinding throws otherwise.
     */
    public void bindHolder(PaymentMethodHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);

        ProfileRowBinding binding = holder.getBinding();
        PaymentMethodType method = this.method;

        // A disabled Android view does not run its click listener on touch, so inactive rows do
        // not reach onClickListener that way.
        binding.getRoot().setEnabled(method.getActive());

        // 255 is fully opaque; 96 of 255, about 38 %, dims the icon of inactive types.
        binding.ivIcon.setImageAlpha(method.getActive() ? 255 : 96);

        binding.tvTitle.setText(method.getTitle());
        // The subtitle always gets the inactive reason, which for active types may be empty or
        // null and is then hidden by the check below.
        binding.tvSubtitle.setText(method.getInactiveReason());

        TextView tvSubtitle = binding.tvSubtitle;
        Intrinsics.checkNotNullExpressionValue(tvSubtitle, "tvSubtitle");
        // The text is read back from the view, so a null description arrives as empty text. The
        // subtitle is VISIBLE (0) only when the StringsKt.isBlank check is false, otherwise GONE (8).
        CharSequence text = binding.tvSubtitle.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        tvSubtitle.setVisibility(!StringsKt.isBlank(text) ? 0 : 8);

        String iconName = method.getIcon();
        TaxiImageView ivIcon = binding.ivIcon;
        Intrinsics.checkNotNullExpressionValue(ivIcon, "ivIcon");
        // Passes both the icon name and the type, so the helper has both values when choosing what
        // to show.
        PaymentIconHelper.showIcon(ivIcon, iconName, method.getType());

        // A new listener replaces the old one on each bind, so a recycled view never keeps the
        // previous row's listener.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClick(PaymentMethodModel.this, view);
            }
        });
    }

    /**
     * The parent is only null-checked; the view arrives later through bindView.
     */
    @Override
    protected PaymentMethodHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new PaymentMethodHolder();
    }

    /**
     * The cast holds because createNewHolder only creates PaymentMethodHolder instances.
     */
    @Override
    public void bind(Object obj) {
        bindHolder((PaymentMethodHolder) obj);
    }

    /**
     * The listener counts as well, so the same method with a different listener object is not
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentMethodModel)) {
            return false;
        }

        PaymentMethodModel other = (PaymentMethodModel) obj;
        if (!Intrinsics.areEqual(this.method, other.method)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClickListener, other.onClickListener)) {
            return false;
        }

        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.paymentMethodType;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the factor 31, keeping the two consistent.
        int result = this.method.hashCode();
        return (result * 31) + this.onClickListener.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeModel(method=" + this.method + ", onClickListener=" + this.onClickListener + ")";
    }

    /**
     * Holds the row's view binding while Epoxy reuses the view.
     */
    public static final class PaymentMethodHolder extends EpoxyHolder {
        private ProfileRowBinding binding;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            ProfileRowBinding bind = ProfileRowBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        /**
         * Throws an uninitialized-property exception if bindView has not run yet.
         */
        public final ProfileRowBinding getBinding() {
            ProfileRowBinding profileRowBinding = this.binding;
            if (profileRowBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                profileRowBinding = null;
            }
            return profileRowBinding;
        }
    }
}
