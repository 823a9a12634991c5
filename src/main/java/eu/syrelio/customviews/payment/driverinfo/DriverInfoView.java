/*
 * Shows a title and a circular avatar photo in one row, and makes itself visible on each showInfo
 * call.
 */
package eu.syrelio.customviews.payment.driverinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.binding.CircleImageBinding;

import app.core.DrawableIds;

import app.delegate.ViewBindingFactory;

public class DriverInfoView extends LinearLayout {

    /**
     * A field initializer runs after the LinearLayout constructor returns, so the children are
     * inflated before any showInfo call can reach them.
     */
    private final CircleImageBinding binding =
        ViewBindingFactory.inflate(this, CircleImageBinding::inflate);

    public DriverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showInfo(String title, String photoUrl) {
        binding.titleText.setText(title);
        setVisibility(VISIBLE);
        binding.avatar.loadImage(photoUrl, DrawableIds.driverPhotoPlaceholder);
    }
}
