/*
 * Styles the map toolbar, the star icon, the reservations view and a notification text as a
 * FullScreenStatus progress moves from 0 to 1. The constructor captures each tinted view's
 * original elevation and its mutated background, the theme's primary and inverse text colours, and
 * the notification's starting text colour. applyStatus then blends the backgrounds toward the
 * status colour and the text and icon toward a tint, lowers elevation and toggles touch-through.
 * It also shows or hides the notification and finally reports the progress to onUpdate.
 */
package eu.syrelio.features.maps;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.ColorUtils;

import eu.syrelio.R;

import app.ui.ColorContrastHelper;

import eu.syrelio.customviews.TransparentToolbar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.maps.ViewAnimator;
import kotlin.collections.CollectionsKt;

public final class ToolbarStyler {

    private int currentColor;
    private int currentTint;
    private final int defaultColor;
    private final TextView notification;
    private final Function1<? super Float, Unit> onUpdate;
    private final int originalTextColor;
    private final int primaryTextColor;
    private final int inversePrimaryTextColor;
    private final ImageView starIconView;
    private final List<Triple<View, Float, Drawable>> tintedViews;
    private final TransparentToolbar toolbar;
    private final TypedValue typedValue;

    public interface StatusSource {
        Observable observeStatus();
    }

    public ToolbarStyler(MapsActivity activity, View reservations, TextView notification, TransparentToolbar toolbar, Function1<? super Float, Unit> onUpdate) {
        this.notification = notification;
        this.toolbar = toolbar;
        this.onUpdate = onUpdate;
        this.typedValue = new TypedValue();
        this.starIconView = (ImageView) ActivityCompat.requireViewById(activity, R.id.star_icon);
        Iterable views = (Iterable) CollectionsKt.listOf(new View[]{this.starIconView, reservations});
        List<Triple<View, Float, Drawable>> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(views, 10));
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            // mutate gives each view its own background drawable state, so later setTint calls do
            // not change other views that share the drawable. The elevation read here is kept as
            // the full value used at progress 0.
            list.add(new Triple<>(view, Float.valueOf(view.getElevation()), view.getBackground().mutate()));
        }
        this.tintedViews = list;
        // android.R.attr.textColorPrimary
        activity.getTheme().resolveAttribute(16842806, this.typedValue, true);
        // resolveAttribute fills typedValue.resourceId, which getColor turns into a colour. The
        // same TypedValue is reused for both lookups.
        this.primaryTextColor = activity.getColor(this.typedValue.resourceId);
        // android.R.attr.textColorPrimaryInverse
        activity.getTheme().resolveAttribute(16842809, this.typedValue, true);
        this.inversePrimaryTextColor = activity.getColor(this.typedValue.resourceId);
        this.currentTint = 16777215;
        // The notification's text colour at construction is the starting point of the foreground
        // blend.
        this.originalTextColor = notification.getCurrentTextColor();
        int color = activity.getColor(R.color.default_background);
        this.defaultColor = color;
        this.currentColor = color;
    }

    public final void applyStatus(FullScreenStatus status) {
        float progress = status.getProgress();
        int statusColor = status.getStatusColor();
        int tintColor = status.getTextOnStatusColor();
        TransparentToolbar toolbar = this.toolbar;
        boolean expanded = true;
        // Touches pass through the toolbar while progress is below 0.2.
        toolbar.setAllowTouchThrough(progress < 0.2d);
        // 0xFFFFFF marks a colour that was not set
        if (statusColor == 16777215) {
            statusColor = this.defaultColor;
        }
        this.currentColor = statusColor;
        if (tintColor == 16777215) {
            ColorContrastHelper contrastHelper = ColorContrastHelper.instance;
            // When no explicit text colour is given, the tint is whichever of the theme's primary
            // or inverse text colour contrasts more with the status colour.
            tintColor = contrastHelper.pickHigherContrast(statusColor, this.primaryTextColor, this.inversePrimaryTextColor);
        }
        this.currentTint = tintColor;
        // blendARGB mixes the fixed start colour with the status colour in proportion to progress:
        // 0 gives the start colour, 1 gives the status colour, and 0.5 gives the midpoint of each
        // channel.
        int backgroundTint = ColorUtils.blendARGB(-1, this.currentColor, progress);
        Iterator<Triple<View, Float, Drawable>> it = this.tintedViews.iterator();
        while (it.hasNext()) {
            Triple<View, Float, Drawable> next = it.next();
            View view = next.getFirst();
            float floatValue = next.getSecond().floatValue();
            Drawable background = next.getThird();
            // Only views whose original elevation is positive are changed, and their elevation
            // shrinks linearly. Example: an elevation of 8 at progress 0.25 becomes 6.
            if (floatValue > 0.0f) {
                view.setElevation((1 - progress) * floatValue);
            }
            background.setTint(backgroundTint);
        }
        int foregroundTint = ColorUtils.blendARGB(this.originalTextColor, this.currentTint, progress);
        this.starIconView.setColorFilter(foregroundTint, PorterDuff.Mode.SRC_IN);
        this.notification.setTextColor(foregroundTint);
        // expanded stays true only when progress is exactly 1.0.
        if (progress != 1.0f) {
            expanded = false;
        }
        TextView textView = this.notification;
        // The tag remembers the last visibility that was applied, so showOrHideView runs only when
        // the tag differs from the new state and not on every progress step.
        if (!Intrinsics.areEqual(textView.getTag(), Boolean.valueOf(expanded))) {
            this.notification.setTag(Boolean.valueOf(expanded));
            ViewAnimator.instance.showOrHideView(this.notification, expanded);
        }
        // onUpdate is called last, after all views have been styled for this progress.
        this.onUpdate.invoke(Float.valueOf(progress));
    }
}
