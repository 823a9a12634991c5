/*
 * Epoxy model for a plain text section header, for example the inactive-methods heading that
 * PaymentMethodTypeController adds. Epoxy creates a TextHeaderHolder, bindView fills its binding,
 * and bind(Object) forwards to bindHolder, which writes the TextSource into the header's TextView.
 * Equality depends only on the TextSource, so the row is rebound only when that text changes.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import databinding.TextHeaderBinding;

import app.core.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public final class TextHeaderModel extends EpoxyModelWithHolder {

    /**
     * The only content of the row, and the only value equals and hashCode look at.
     */
    private final TextSource text;

    public TextHeaderModel(TextSource text) {
        super();
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    /**
     * TextViewKt.bindText resolves the TextSource onto the view; getBinding throws if bindView has
     * not run yet.
     */
    public void bindHolder(TextHeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);

        TextHeaderBinding binding = holder.getBinding();
        TextView textView = binding.text;
        Intrinsics.checkNotNullExpressionValue(textView, "text");
        TextViewKt.bindText(textView, this.text);
    }

    /**
     * The parent is only null-checked; the binding is created later, in bindView.
     */
    @Override
    protected TextHeaderHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new TextHeaderHolder();
    }

    /**
     * The cast holds because createNewHolder only creates TextHeaderHolder instances.
     */
    @Override
    public void bind(Object obj) {
        bindHolder((TextHeaderHolder) obj);
    }

    /**
     * Two headers with equal TextSource values are equal no matter which instance holds them.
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
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }

        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.paymentMethodTypeHeader;
    }

    @Override
    public int hashCode() {
        // Matches equals, since both use only the text field.
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeHeaderModel(text=" + this.text + ")";
    }

    /**
     * Keeps the view binding of one header row while Epoxy reuses the view.
     */
    public static final class TextHeaderHolder extends EpoxyHolder {
        private TextHeaderBinding binding;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            TextHeaderBinding bind = TextHeaderBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        /**
         * The field is set only in bindView(view). Before that it is null, so call this only after the
         * view has been bound.
         */
        public final TextHeaderBinding getBinding() {
            TextHeaderBinding textHeaderBinding = this.binding;
            if (textHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                textHeaderBinding = null;
            }
            return textHeaderBinding;
        }
    }
}
