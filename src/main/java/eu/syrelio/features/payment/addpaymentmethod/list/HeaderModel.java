package eu.syrelio.features.payment.addpaymentmethod.list;

import android.view.View;
import android.view.ViewParent;

import databinding.HeaderBinding;

import da.b_2;

import Db.StringsKt;

import app.core.DrawableIds;
import app.core.LayoutIds;
import app.core.Strings;

import tb.Intrinsics;

/**
 * Top header of the type list, bound from a HeaderInfo.
 */
public final class HeaderModel extends com.airbnb.epoxy.s_2 {

    private final HeaderInfo info;

    public HeaderModel(HeaderInfo info) {
        Intrinsics.f(info, "info");
        super();
        this.info = info;
    }

    public void bindHolder(HeaderHolder holder) {
        Intrinsics.f(holder, "holder");
        super.A(holder);

        HeaderBinding binding = holder.getBinding();
        HeaderInfo info = this.info;
        // Text sources are resolved against the view context. When the resolved text fails the
        // StringsKt.v check, the built-in default string is shown instead.
        CharSequence title = info.getTitle().resolve(binding.title.getContext());

        if (!StringsKt.v(title)) {
            binding.title.setText(title);
        } else {
            binding.title.setText(Strings.paymentMethodTypeListTitle);
        }

        CharSequence text = info.getText().resolve(binding.subtitle.getContext());

        if (!StringsKt.v(text)) {
            binding.subtitle.setText(text);
        } else {
            binding.subtitle.setText(Strings.paymentMethodTypeListText);
        }

        // The icon always gets a load request, even when getImage() is null. headerPlaceholder is
        // passed along with it.
        b_2.b(binding.icon)
                .y(info.getImage())
                .e0(DrawableIds.headerPlaceholder)
                .L0(binding.icon);
    }

    @Override
    protected HeaderHolder D(ViewParent viewParent) {
        Intrinsics.f(viewParent, "parent");
        return new HeaderHolder();
    }

    @Override
    public void c(Object obj) {
        bindHolder((HeaderHolder) obj);
    }

    /**
     * Two models compare equal whenever their HeaderInfo values do, i.e. same title, text and
     * image.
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
        if (!Intrinsics.a(this.info, other.info)) {
            return false;
        }

        return true;
    }

    @Override
    protected int g() {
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

    public static final class HeaderHolder extends com.airbnb.epoxy.p_2 {
        private HeaderBinding binding;

        @Override
        protected void a(View view) {
            Intrinsics.f(view, "view");
            HeaderBinding bind = HeaderBinding.bind(view);
            Intrinsics.e(bind, "bind(...)");
            this.binding = bind;
        }

        public final HeaderBinding getBinding() {
            HeaderBinding headerBinding = this.binding;
            if (headerBinding == null) {
                Intrinsics.t("binding");
                headerBinding = null;
            }
            return headerBinding;
        }
    }
}
