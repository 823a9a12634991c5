/*
 * Hint bubble text view. The constructor builds a rounded background with a triangular pointer on
 * its bottom edge, tints it with the theme's colorPrimary, tints the icons like the text and
 * starts fully transparent. showDelayed posts showRunnable, which fades the view in through
 * ViewAnimator after 750 ms. hide first removes any pending show and only then animates the view
 * out, so a hide that arrives before the delay ends keeps the bubble from popping up afterwards.
 */
package eu.syrelio.features;

import app.maps.ViewAnimator;
import app.core.DimenIds;

import app.theme.ColorApplier;
import app.theme.ProductColors;

import eu.syrelio.forms.Dimension;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.TriangleEdgeTreatment;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialTextView extends AppCompatTextView {

    /**
     * Created once in the constructor so the same instance is posted and later removed. Callbacks
     * are matched by identity, so a new lambda in cancelShow would not cancel anything.
     */
    private final Runnable showRunnable;

    public TutorialTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        final TutorialTextView view = this;
        showRunnable = () -> show(view);

        // The triangle is 8 dp in size and points outward because inside is false. It becomes the
        // bottom edge of the shape below.
        final TriangleEdgeTreatment shape = new TriangleEdgeTreatment(
                new Dimension.DpDimension(8).toPixels(context), false);
        final ShapeAppearanceModel bg = new ShapeAppearanceModel.Builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(getResources().getDimension(
                        DimenIds.tutorialCornerSize))
                .setBottomEdge(shape)
                .build();
        Intrinsics.checkNotNullExpressionValue(bg, "build(...)");
        setBackground(new MaterialShapeDrawable(bg));
        final TypedValue bgColor = new TypedValue();
        // resolveRefs is true, so a color that points to another resource ends up as its final
        // value in bgColor.data.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, bgColor, true);
        setBackgroundTintList(ColorStateList.valueOf(bgColor.data));

        // Compound drawables take the text's color state list so icons match the text in every
        // state. Null slots, where a side has no drawable, are skipped.
        final ColorStateList textColor = getTextColors();
        final Drawable[] compoundDrawables = getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "getCompoundDrawables(...)");
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null)
                drawable.setTintList(textColor);
        }
        // The view starts invisible until ViewAnimator shows it.
        setAlpha(0);
    }

    private static void show(TutorialTextView view) {
        Intrinsics.checkNotNullParameter(view, "this$0");
        ViewAnimator.instance.showOrHideView(view, true);
    }

    public void applyColors(final ProductColors colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        final ColorApplier applier = ColorApplier.INSTANCE;
        applier.applyColors(this, colors);
        // Elevation 8 with the accent color is applied after the general colors.
        applier.applyElevation(8, this, colors.getAccentColor());
    }

    public void hide() {
        cancelShow();
        ViewAnimator.instance.showOrHideView(this, false);
    }

    public void showDelayed() {
        postDelayed(showRunnable, 750);
    }

    public void cancelShow() {
        final Handler handler = getHandler();
        // getHandler returns null while the view is not attached, so the view's own queue is cleared then.
        if (handler != null)
            handler.removeCallbacks(showRunnable);
        else
            removeCallbacks(showRunnable);
    }
}
