package eu.syrelio.features.payment.addpaymentmethod.list;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import databinding.TextHeaderBinding;

import app.core.LayoutIds;

import tb.Intrinsics;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

/**
 * Row showing one line of text. The controller uses it as the header above disabled methods. Its
 * layout id is in PaymentMethodTypeSpacing.fullSpanTypes, so the wide gap is never drawn next to
 * it.
 */
public final class TextHeaderModel extends com.airbnb.epoxy.s_2 {

    private final TextSource text;

    public TextHeaderModel(TextSource text) {
        Intrinsics.f(text, "text");
        super();
        this.text = text;
    }

    public void bindHolder(TextHeaderHolder holder) {
        Intrinsics.f(holder, "holder");
        super.A(holder);

        TextHeaderBinding binding = holder.getBinding();
        TextView textView = binding.text;
        Intrinsics.e(textView, "text");
        TextViewKt.bindText(textView, this.text);
    }

    @Override
    protected TextHeaderHolder D(ViewParent viewParent) {
        Intrinsics.f(viewParent, "parent");
        return new TextHeaderHolder();
    }

    @Override
    public void c(Object obj) {
        bindHolder((TextHeaderHolder) obj);
    }

    /**
     * Equality and hashCode use only text, so two headers with equal text count as the same
     * content.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextHeaderModel)) {
            return false;
        }

        TextHeaderModel other = (TextHeaderModel) obj;
        if (!Intrinsics.a(this.text, other.text)) {
            return false;
        }

        return true;
    }

    @Override
    protected int g() {
        return LayoutIds.paymentMethodTypeHeader;
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeHeaderModel(text=" + this.text + ")";
    }

    public static final class TextHeaderHolder extends com.airbnb.epoxy.p_2 {
        private TextHeaderBinding binding;

        @Override
        protected void a(View view) {
            Intrinsics.f(view, "view");
            TextHeaderBinding bind = TextHeaderBinding.bind(view);
            Intrinsics.e(bind, "bind(...)");
            this.binding = bind;
        }

        /**
         * The field is set only in a(view). Before that it is null, so call this only after the
         * view has been bound.
         */
        public final TextHeaderBinding getBinding() {
            TextHeaderBinding textHeaderBinding = this.binding;
            if (textHeaderBinding == null) {
                Intrinsics.t("binding");
                textHeaderBinding = null;
            }
            return textHeaderBinding;
        }
    }
}
