/*
 * Epoxy model that renders a Header into the address_order layout: product name, info and icon,
 * start and destination addresses, pickup and arrival times, and route duration, distance, price
 * and extra info. The holder binds the layout once and groups views into destination and info
 * arrays, so bind can dim or hide them together. bind delegates to bindHeader, which reads the
 * header and the click listeners set through onStartClick and onDestinationClick. Those setters
 * must be called before binding to take effect, and equality covers only the header and the
 * pickup-hint flag.
 */
package eu.syrelio.features.menu.history.preorder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import eu.syrelio.R;

import app.binding.AddressOrderBinding;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.customviews.Divider;
import eu.syrelio.features.maps.order.AddressPreviewView;
import eu.syrelio.features.maps.order.RouteEndpoint;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.order.PriceFormatter;

import app.resource.Resource;

import app.ui.DotsDrawable;
import app.ui.ViewClickKt;

public final class PreOrderHeaderModel extends EpoxyModelWithHolder<PreOrderHeaderModel.PreOrderHeaderHolder> {
    private final Header header;
    /**
     * Integer formatter for the default locale, used for the duration minutes.
     */
    private final NumberFormat numberFormat;
    /**
     * Nullable listeners set after construction through the fluent setters; left out of equals and
     * hashCode.
     */
    private Function0 destinationClickListener;
    private Function0 startClickListener;
    private final boolean showPickupHint;

    public PreOrderHeaderModel(Header header, boolean showPickupHint) {
        Intrinsics.checkNotNullParameter(header, "header");
        this.header = header;
        this.showPickupHint = showPickupHint;
        this.numberFormat = NumberFormat.getIntegerInstance();
    }

    /**
     * Only a VariableEndpoint gets the click action. Any other endpoint goes through
     * clearClickListener, so a rebound view is reset rather than keeping an earlier action.
     */
    private final void bindAddress(RouteEndpoint routeEndpoint, AddressPreviewView addressPreviewView, Function0 clickAction) {
        if (routeEndpoint instanceof RouteEndpoint.VariableEndpoint) {
            ViewClickKt.setClickAction(addressPreviewView, clickAction);
        } else {
            ViewClickKt.clearClickListener(addressPreviewView);
        }
    }

    @Override
    protected PreOrderHeaderHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new PreOrderHeaderHolder();
    }

    public void bindHeader(PreOrderHeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        AddressOrderBinding binding = holder.getBinding();
        TextView nameView = binding.label3;
        nameView.setText(this.header.getProduct().getName());
        TextView infoView = binding.productInfo;
        infoView.setText(this.header.getProduct().getInfo());
        Intrinsics.checkNotNullExpressionValue(infoView, "productInfo");
        CharSequence info = this.header.getProduct().getInfo();
        boolean infoVisible = false;
        // hasInfo stays 1 unless the info text is null or empty; 0 makes the view GONE (8) so an
        // empty line takes no space.
        int hasInfo = 1;
        if (info == null || info.length() == 0) {
            hasInfo = 0;
        }
        infoView.setVisibility(hasInfo != 0 ? 0 : 8);
        Glide.with(binding.routeIcon).load(this.header.getProduct().getIcon()).into(binding.routeIcon);
        // Without a destination address, the dots and destination icon are dimmed to 40% opacity
        // instead of hidden.
        boolean hasDestination = this.header.getDestination().getAddress() != null;
        for (View view : holder.getDestinationViews()) {
            view.setAlpha(hasDestination ? 1.0f : 0.4f);
        }
        // Route info is shown only when both a destination and distance info exist. Missing either
        // one hides the separator, duration, distance, price and information views together.
        if (hasDestination && this.header.getDistanceInfo() != null) {
            infoVisible = true;
        }
        View[] infoViews = holder.getInfoViews();
        int count = infoViews.length;
        int index = 0;
        // Sets every info view to VISIBLE (0) or GONE (8); visibility is reset to 8 on each pass
        // before the bound check.
        while (true) {
            int visibility = 8;
            if (index >= count) {
                break;
            }
            View infoItem = infoViews[index];
            if (infoVisible) {
                visibility = 0;
            }
            infoItem.setVisibility(visibility);
            index++;
        }
        binding.startAddress.setShowDescription(this.showPickupHint);
        AddressPreviewView startView = binding.startAddress;
        Address address = this.header.getStart().getAddress();
        // A null start address becomes an empty resource, so the view shows its empty state.
        startView.setAddress(address != null ? new Resource.Success(address) : new Resource.EmptyResource());
        if (hasDestination) {
            AddressPreviewView destinationView = binding.destinationAddress;
            Address destinationAddress = this.header.getDestination().getAddress();
            // Non-null here because hasDestination checked it above.
            Intrinsics.checkNotNull(destinationAddress);
            destinationView.setAddress(new Resource.Success(destinationAddress));
        } else {
            binding.destinationAddress.setAddress(new Resource.EmptyResource());
        }
        Long minPickupTimeMinutes = this.header.getProduct().getMinPickupTimeMinutes();
        // The pickup text is set only when the minutes are known; otherwise the label keeps its
        // old text but is hidden or made invisible further down.
        if (minPickupTimeMinutes != null) {
            TextView pickupView = binding.label4;
            pickupView.setText(pickupView.getContext().getString(R.string.pickupInMinutes, new Object[]{minPickupTimeMinutes}));
        }
        LocalDateTime departureTime = this.header.getProduct().getDepartureTime();
        DistanceInfo distanceInfo = this.header.getDistanceInfo();
        Integer duration = distanceInfo != null ? distanceInfo.getDurationMinutes() : null;
        // Arrival time needs a duration plus either a fixed departure time or a pickup delay.
        // Example: no departure time, pickup in 10 minutes and a 25-minute route give now plus 35
        // minutes, formatted in the locale's short time style.
        boolean showArrival = (minPickupTimeMinutes != null || departureTime != null) && duration != null;
        if (showArrival) {
            // A fixed departure time takes precedence over the pickup delay.
            if (departureTime == null) {
                Intrinsics.checkNotNull(minPickupTimeMinutes);
                departureTime = LocalDateTime.now().plusMinutes(minPickupTimeMinutes);
            }
            Intrinsics.checkNotNull(duration);
            LocalDateTime plusMinutes = departureTime.plusMinutes((long) duration.intValue());
            Object[] formatArgs = {plusMinutes.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))};
            TextView arrivalView = binding.productArrivalTime;
            arrivalView.setText(arrivalView.getContext().getString(R.string.arrivalAt, formatArgs));
        }
        TextView arrivalTimeView = binding.productArrivalTime;
        Intrinsics.checkNotNullExpressionValue(arrivalTimeView, "productArrivalTime");
        // When showArrival is false the arrival text is not updated, but the view is GONE.
        arrivalTimeView.setVisibility(showArrival ? 0 : 8);
        // 0, 4 and 8 are VISIBLE, INVISIBLE and GONE.
        TextView pickupTimeView = binding.label4;
        // Keeps its space while only the arrival time is shown
        pickupTimeView.setVisibility(minPickupTimeMinutes != null ? 0 : showArrival ? 4 : 8);
        // Listeners may still be null here; they are passed on exactly as set by onStartClick and
        // onDestinationClick.
        bindAddress(this.header.getStart(), binding.startAddress, this.startClickListener);
        bindAddress(this.header.getDestination(), binding.destinationAddress, this.destinationClickListener);
        DistanceInfo routeInfo = this.header.getDistanceInfo();
        // Without distance info this block is skipped. infoVisible is then false, so the loop
        // above has already hidden these views, though they keep their old text.
        if (routeInfo != null) {
            Context context = binding.tvDuration.getContext();
            int durationMinutes = routeInfo.getDurationMinutes();
            TextView durationView = binding.tvDuration;
            Intrinsics.checkNotNullExpressionValue(durationView, "tvDuration");
            // Duration, distance and information each follow their own checks and can override the
            // group visibility from the loop. For example, a positive duration shows the view even
            // when infoVisible is false because there is no destination.
            durationView.setVisibility(durationMinutes > 0 ? 0 : 8);
            if (durationMinutes > 0) {
                binding.tvDuration.setText(context.getString(R.string.durationMinutes, new Object[]{this.numberFormat.format(Integer.valueOf(durationMinutes))}));
            }
            // Distance text is updated only when positive; a zero distance keeps the old text and
            // is hidden just below.
            if (routeInfo.getDistanceKm() > 0.0d) {
                binding.tvDistance.setText(context.getString(R.string.distance, new Object[]{Double.valueOf(routeInfo.getDistanceKm())}));
            }
            TextView distanceView = binding.tvDistance;
            Intrinsics.checkNotNullExpressionValue(distanceView, "tvDistance");
            distanceView.setVisibility(routeInfo.getDistanceKm() > 0.0d ? 0 : 8);
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            Intrinsics.checkNotNull(context);
            CharSequence formattedPrice = PriceFormatter.formatPriceWithDefaults(priceFormatter, context, routeInfo, null, 4, null);
            binding.tvPrice.setText(formattedPrice);
            TextView priceView = binding.tvPrice;
            Intrinsics.checkNotNullExpressionValue(priceView, "tvPrice");
            // Price is the only route view that also requires infoVisible, and it stays hidden
            // when formatting yields null or empty text.
            priceView.setVisibility(infoVisible && formattedPrice != null && formattedPrice.length() != 0 ? 0 : 8);
            TextView informationView = binding.tvInformation;
            Intrinsics.checkNotNullExpressionValue(informationView, "tvInformation");
            informationView.setVisibility(routeInfo.getInfo() != null ? 0 : 8);
            binding.tvInformation.setText(routeInfo.getInfo());
        }
    }

    /**
     * Fluent setters return this so they chain while building models; the stored listener is used
     * at the next bind.
     */
    public final PreOrderHeaderModel onDestinationClick(Function0 listener) {
        this.destinationClickListener = listener;
        return this;
    }

    public final PreOrderHeaderModel onStartClick(Function0 listener) {
        this.startClickListener = listener;
        return this;
    }

    @Override
    public void bind(PreOrderHeaderHolder holder) {
        bindHeader(holder);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreOrderHeaderModel)) {
            return false;
        }
        PreOrderHeaderModel model = (PreOrderHeaderModel) other;
        if (!Intrinsics.areEqual(this.header, model.header)) {
            return false;
        }
        if (this.showPickupHint != model.showPickupHint) {
            return false;
        }
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.address_order;
    }

    @Override
    public int hashCode() {
        // The header hash times 31 plus Boolean.hashCode, which is 1231 for true and 1237 for
        // false; e.g. header hash 10 with the hint shown gives 310 + 1231 = 1541.
        return (this.header.hashCode() * 31) + Boolean.hashCode(this.showPickupHint);
    }

    @Override
    public String toString() {
        return "PreOrderHeaderModel(header=" + this.header + ", showPickupHint=" + this.showPickupHint + ")";
    }

    /**
     * Caches the layout binding and two view groups. It fills them once in bindView, and each
     * getter throws if read before that.
     */
    public static final class PreOrderHeaderHolder extends EpoxyHolder {
        private AddressOrderBinding binding;
        private View[] destinationViews;
        private View[] infoViews;

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            AddressOrderBinding bind = AddressOrderBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
            ImageView dotsImage = getBinding().dots;
            Resources resources = getBinding().dots.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            // The dots image is a DotsDrawable built from the view's resources rather than taken
            // from the layout.
            dotsImage.setImageDrawable(new DotsDrawable(resources));
            ImageView dots = getBinding().dots;
            Intrinsics.checkNotNullExpressionValue(dots, "dots");
            ImageView destinationIcon = getBinding().destinationIcon;
            Intrinsics.checkNotNullExpressionValue(destinationIcon, "destinationIcon");
            // The views dimmed when there is no destination address.
            this.destinationViews = new View[]{dots, destinationIcon};
            Divider separator = getBinding().separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            TextView durationView = getBinding().tvDuration;
            Intrinsics.checkNotNullExpressionValue(durationView, "tvDuration");
            TextView distanceView = getBinding().tvDistance;
            Intrinsics.checkNotNullExpressionValue(distanceView, "tvDistance");
            TextView priceView = getBinding().tvPrice;
            Intrinsics.checkNotNullExpressionValue(priceView, "tvPrice");
            TextView informationView = getBinding().tvInformation;
            Intrinsics.checkNotNullExpressionValue(informationView, "tvInformation");
            // The views bindHeader shows or hides as one group: separator, duration, distance,
            // price and information.
            this.infoViews = new View[]{separator, durationView, distanceView, priceView, informationView};
        }

        public final AddressOrderBinding getBinding() {
            AddressOrderBinding addressOrderBinding = this.binding;
            if (addressOrderBinding != null) {
                return addressOrderBinding;
            }
            // Throws UninitializedPropertyAccessException, so the return null after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        public final View[] getDestinationViews() {
            View[] views = this.destinationViews;
            if (views != null) {
                return views;
            }
            Intrinsics.throwUninitializedPropertyAccessException("destinationViews");
            return null;
        }

        public final View[] getInfoViews() {
            View[] views = this.infoViews;
            if (views != null) {
                return views;
            }
            Intrinsics.throwUninitializedPropertyAccessException("infoViews");
            return null;
        }
    }
}
