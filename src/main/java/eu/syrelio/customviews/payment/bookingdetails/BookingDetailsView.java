package eu.syrelio.customviews.payment.bookingdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.binding.CircleImageBinding;
import app.core.DrawableIds;
import app.delegate.ViewBindingFactory;

/**
 * The booking a payment is for, shown by its driver: name and photo (the driver photo placeholder
 * until the photo is loaded, or when there is none).
 */
public class BookingDetailsView extends LinearLayout {

    private final CircleImageBinding binding =
        ViewBindingFactory.inflate(this, CircleImageBinding::inflate);

    public BookingDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetails(String driverName, String driverImageUrl) {
        binding.titleText.setText(driverName);
        binding.avatar.loadImage(driverImageUrl, DrawableIds.driverPhotoPlaceholder);
    }
}
