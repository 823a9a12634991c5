/*
 * Epoxy model that draws a HeaderInfo into the payment-method-type list header layout. Epoxy
 * creates a HeaderHolder through createNewHolder, the holder fills its binding in bindView, and
 * then bind(Object) passes the holder to bindHolder, which writes title, subtitle and image.
 * Equality depends only on the wrapped HeaderInfo, so Epoxy's diffing sees the model as changed
 * only when the header content changes.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.view.View;
import android.view.ViewParent;

import databinding.HeaderBinding;

import com.bumptech.glide.Glide;

import kotlin.text.StringsKt;

import app.core.DrawableIds;
import app.core.LayoutIds;
import app.core.Strings;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public final class HeaderModel extends EpoxyModelWithHolder {

    /**
     * Single source of everything shown; the model keeps no other state.
     */
    private final HeaderInfo info;

    public HeaderModel(HeaderInfo info) {
        super();
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    /**
     * Needs a holder whose bindView has already run, since getBinding throws otherwise.
     */
    public void bindHolder(HeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);

        HeaderBinding binding = holder.getBinding();
        HeaderInfo info = this.info;
        // Text sources are resolved against the view context. When the resolved text fails the
        // StringsKt.isBlank check, the built-in default string is shown instead.
        CharSequence title = info.getTitle().resolve(binding.title.getContext());

        if (!StringsKt.isBlank(title)) {
            binding.title.setText(title);
        } else {
            binding.title.setText(Strings.paymentMethodTypeListTitle);
        }

        CharSequence text = info.getText().resolve(binding.subtitle.getContext());

        if (!StringsKt.isBlank(text)) {
            binding.subtitle.setText(text);
        } else {
            binding.subtitle.setText(Strings.paymentMethodTypeListText);
        }

        // Glide loads the image string into the icon view, and the placeholder drawable is shown
        // while the load is in progress.
        Glide.with(binding.icon)
                .load(info.getImage())
                .placeholder(DrawableIds.headerPlaceholder)
                .into(binding.icon);
    }

    /**
     * The parent is only null-checked; the holder gets its view later, when Epoxy calls bindView.
     */
    @Override
    protected HeaderHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new HeaderHolder();
    }

    /**
     * Epoxy's untyped entry point; the cast holds because createNewHolder only creates
     * HeaderHolder instances.
     */
    @Override
    public void bind(Object obj) {
        bindHolder((HeaderHolder) obj);
    }

    /**
     * Compares only info; together with hashCode this decides whether Epoxy rebinds the row.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderModel)) {
            return false;
        }

        HeaderModel other = (HeaderModel) obj;
        if (!Intrinsics.areEqual(this.info, other.info)) {
            return false;
        }

        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.paymentMethodTypeListHeader;
    }

    @Override
    public int hashCode() {
        return this.info.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeListHeaderModel(info=" + this.info + ")";
    }

    /**
     * Holds the view binding of one header row for as long as Epoxy reuses that view.
     */
    public static final class HeaderHolder extends EpoxyHolder {
        private HeaderBinding binding;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            HeaderBinding bind = HeaderBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        /**
         * Throws an uninitialized-property exception if called before bindView, so the null
         * assignment after it never takes effect.
         */
        public final HeaderBinding getBinding() {
            HeaderBinding headerBinding = this.binding;
            if (headerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                headerBinding = null;
            }
            return headerBinding;
        }
    }
}
