/*
 * Sets a view's alpha and makes the view INVISIBLE (4) at exactly 0 and VISIBLE (0) otherwise. A
 * fully faded view therefore stops being shown, and any non-zero alpha shows it again.
 */
package eu.syrelio.features.maps.order.product;

import android.view.View;

public abstract class ViewAlphaHelper {
    private static final void applyViewAlpha(View view, float f) {
        view.setVisibility(((double) f) == 0.0d ? 4 : 0);
        view.setAlpha(f);
    }

    public static final void setViewAlpha(View view, float f) {
        applyViewAlpha(view, f);
    }
}
