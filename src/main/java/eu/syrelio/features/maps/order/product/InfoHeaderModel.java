/*
 * Epoxy model for an info header row that shows an OptionInfoBox's text and icon. Epoxy creates an
 * InfoHeaderHolder, whose bindView captures the view binding. bind then sets the text and loads
 * the icon with Glide, showing a placeholder drawable until the image arrives. Equality and hash
 * code depend only on the info box, so two models with equal boxes compare as the same content.
 */
package eu.syrelio.features.maps.order.product;

import android.view.View;
import android.view.ViewParent;

import app.binding.InfoHeaderBinding;
import app.core.DrawableIds;
import app.core.LayoutIds;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import eu.syrelio.api.model.order.OptionInfoBox;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class InfoHeaderModel extends EpoxyModelWithHolder {
    private final OptionInfoBox infoBox;

    public static final class InfoHeaderHolder extends EpoxyHolder {
        /**
         * Set in bindView. Reading it through getBinding before then throws.
         */
        private InfoHeaderBinding binding;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            InfoHeaderBinding bind = InfoHeaderBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        public final InfoHeaderBinding getBinding() {
            InfoHeaderBinding infoHeaderBinding = this.binding;
            if (infoHeaderBinding != null) {
                return infoHeaderBinding;
            }
            // This call throws UninitializedPropertyAccessException, so the null return below is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public InfoHeaderModel(OptionInfoBox optionInfoBox) {
        Intrinsics.checkNotNullParameter(optionInfoBox, "infoBox");
        this.infoBox = optionInfoBox;
    }

    public void bindInfoBox(InfoHeaderHolder infoHeaderHolder) {
        Intrinsics.checkNotNullParameter(infoHeaderHolder, "holder");
        super.bind(infoHeaderHolder);
        InfoHeaderBinding binding = infoHeaderHolder.getBinding();
        binding.infoText.setText(this.infoBox.getText());
        // Glide is tied to the text view, but the loaded image goes into the icon view.
        Glide.with(binding.infoText).load(this.infoBox.getIcon()).placeholder(DrawableIds.drawableIcon38).into(binding.infoIcon);
    }

    @Override
    public void bind(Object obj) {
        bindInfoBox((InfoHeaderHolder) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoHeaderModel)) {
            return false;
        }
        // Only the info box is compared, which matches hashCode below.
        return Intrinsics.areEqual(this.infoBox, ((InfoHeaderModel) obj).infoBox);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.infoHeader;
    }

    @Override
    public int hashCode() {
        return this.infoBox.hashCode();
    }

    @Override
    protected InfoHeaderHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new InfoHeaderHolder();
    }

    @Override
    public String toString() {
        return "InfoHeaderModel(infoBox=" + this.infoBox + ")";
    }
}
