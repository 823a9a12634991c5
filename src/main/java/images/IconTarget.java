package images;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image as the start icon of a TextView: the icon is sized to a square of sizeDp, and
 * paddingDp separates it from the text. FIT keeps the image's aspect ratio inside the square, FILL
 * stretches it to the whole square. Clearing the load removes the icon.
 */
public class IconTarget extends CustomTarget<Drawable> {

    public enum ScaleMode {
        FIT,
        FILL
    }

    private final TextView textView;
    private final int sizePx;
    private final int paddingPx;
    private final ScaleMode scaleMode;

    public IconTarget(TextView textView, int sizeDp, float paddingDp, ScaleMode scaleMode) {
        this.textView = textView;
        this.sizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, textView.getResources().getDisplayMetrics()));
        this.paddingPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, textView.getResources().getDisplayMetrics()));
        this.scaleMode = scaleMode;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        int width = sizePx;
        int height = sizePx;
        int intrinsicWidth = resource.getIntrinsicWidth();
        int intrinsicHeight = resource.getIntrinsicHeight();
        if (scaleMode == ScaleMode.FIT && intrinsicWidth > 0 && intrinsicHeight > 0) {
            if (intrinsicWidth > intrinsicHeight) {
                height = Math.round(sizePx * (float) intrinsicHeight / intrinsicWidth);
            } else {
                width = Math.round(sizePx * (float) intrinsicWidth / intrinsicHeight);
            }
        }
        resource.setBounds(0, 0, width, height);
        textView.setCompoundDrawablePadding(paddingPx);
        textView.setCompoundDrawablesRelative(resource, null, null, null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        textView.setCompoundDrawablesRelative(null, null, null, null);
    }
}
