/*
 * Epoxy list item for a single button whose label comes from a TextSource and whose tint comes
 * from the product colors. Clicking it runs the callback registered with setOnSaveAsDefault, if
 * there is one. Binding relies on the holder having created its view binding in bindView first.
 * Equality and hash depend only on the text and colors, so the callback plays no part when two
 * models are compared.
 */
package eu.syrelio.features.maps.order.product;

import android.view.View;
import android.view.ViewParent;
import android.widget.Button;

import app.color.ColorTinter;
import app.theme.ProductColors;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.binding.ButtonBarBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.core.LayoutIds;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

public final class SaveAsDefaultModel extends EpoxyModelWithHolder {

    private final TextSource text;
    private final ProductColors colors;
    /**
     * Optional; stays null until setOnSaveAsDefault is called, and a click with no callback does
     * nothing.
     */
    private Function0<Unit> onSaveAsDefault;

    public SaveAsDefaultModel(TextSource textSource, ProductColors productColors) {
        Intrinsics.checkNotNullParameter(textSource, "text");
        Intrinsics.checkNotNullParameter(productColors, "colors");
        this.text = textSource;
        this.colors = productColors;
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.SAVE_AS_DEFAULT;
    }

    @Override protected SaveAsDefaultHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new SaveAsDefaultHolder();
    }

    /**
     * Returns this so the call can be chained while the model is built.
     */
    public final SaveAsDefaultModel setOnSaveAsDefault(Function0<Unit> callback) {
        onSaveAsDefault = callback;

        return this;
    }

    public void bindHolder(SaveAsDefaultHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ButtonBarBinding binding = holder.getBinding();
        Button textButton = binding.button;
        Intrinsics.checkNotNullExpressionValue(textButton, "actionSaveAsDefault");
        // Label and tint are applied again on every bind, so a reused button shows this model's
        // text and colors.
        TextViewKt.bindText(textButton, text);
        ColorTinter tinter = ColorTinter.INSTANCE;
        Button tintedButton = binding.button;
        Intrinsics.checkNotNullExpressionValue(tintedButton, "actionSaveAsDefault");
        tinter.tint(tintedButton, colors.getButtonColors());
        // The listener reads the callback at click time rather than at bind time, so a callback
        // set after binding is still used.
        binding.button.setOnClickListener(v -> onSaveAsDefaultClicked(this, v));
    }
    /**
     * Static target of the click lambda; it receives the model explicitly and ignores the clicked
     * view.
     */
    private static void onSaveAsDefaultClicked(SaveAsDefaultModel model, View v) {
        Intrinsics.checkNotNullParameter(model, "this$0");

        Function0<Unit> callback = model.onSaveAsDefault;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override public void bind(Object holder) {
        bindHolder((SaveAsDefaultHolder) holder);
    }
    public static final class SaveAsDefaultHolder extends EpoxyHolder {

        private ButtonBarBinding binding;

        @Override protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ButtonBarBinding bind = ButtonBarBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            binding = bind;
        }

        public final ButtonBarBinding getBinding() {
            ButtonBarBinding buttonBarBinding = binding;
            if (buttonBarBinding != null) {
                return buttonBarBinding;
            } else {
                // Reading the binding before bindView has run throws rather than returning null.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                return null;
            }
        }
    }

    @Override
    public int hashCode() {
        // Hash mirrors equals: 31 * text hash + colors hash, with the callback left out.
        return (this.text.hashCode() * 31) + this.colors.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaveAsDefaultModel)) {
            return false;
        }
        SaveAsDefaultModel saveAsDefaultModel = (SaveAsDefaultModel) other;
        if (!Intrinsics.areEqual(this.text, saveAsDefaultModel.text)) {
            return false;
        }
        return Intrinsics.areEqual(this.colors, saveAsDefaultModel.colors);
    }

    @Override
    public String toString() {
        return "SaveAsDefaultModel(text=" + this.text + ", colors=" + this.colors + ')';
    }
}
