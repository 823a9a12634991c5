/*
 * Fades a fixed set of views in step with a bottom sheet's slide offset, passing the offset
 * through one ProgressCurve and giving every view the same resulting alpha.
 */
package eu.syrelio.features.maps.active;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eu.syrelio.features.maps.order.product.ProductBottomSheetCallback;

public final class AlphaBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final View[] animatedViews;

    private final ProductBottomSheetCallback.ProgressCurve fadeInterpolator;

    public AlphaBottomSheetCallback(View[] animatedViews) {
        super();
        this.animatedViews = animatedViews;

        var interpolator = new DecelerateInterpolator();

        this.fadeInterpolator = new ProductBottomSheetCallback.ProgressCurve(0.1F, 0.4F, 0F, 1F,
                interpolator);
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        // The raw slide offset is not used as alpha; the curve built in the constructor shapes it
        // first.
        var eased = this.fadeInterpolator.ease(slideOffset);

        for (var view2 : this.animatedViews) {
            view2.setAlpha(eased);
        }
    }

    @Override
    public void onStateChanged(View view, int newState) {
    }
}
