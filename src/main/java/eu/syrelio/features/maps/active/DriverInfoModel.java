/*
 * Epoxy list item showing a driver's license plate, car make and color, and call and message
 * buttons. bindHolder fills a DriverInfoItemBinding held by DriverInfoHolder, shows each button
 * only when DriverInfo allows that action, and routes clicks to optional callbacks set through the
 * fluent setters.
 */
package eu.syrelio.features.maps.active;

import android.view.View;
import android.view.ViewParent;

import binding.DriverInfoItemBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.core.LayoutIds;

import syvano.DriverInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.delegate.TextKt;

public final class DriverInfoModel extends EpoxyModelWithHolder {
    private final DriverInfo driverInfo;

    /**
     * Optional click callbacks, read at click time, so setting them after bind still takes effect;
     * while null, a click does nothing.
     */
    private Function0 onCallClick;

    private Function0 onMessageClick;

    public DriverInfoModel(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    private static final void handleCallClick(DriverInfoModel model, View view) {
        var callback = model.onCallClick;
        if (callback != null) {
            callback.invoke();
        }
    }

    private static final void handleMessageClick(DriverInfoModel model, View view) {
        var callback = model.onMessageClick;
        if (callback != null) {
            callback.invoke();
        }
    }

    public void bindHolder(DriverInfoHolder holder) {
        super.bind(holder);
        var binding = holder.getBinding();

        var licensePlate = this.driverInfo.getLicensePlate();
        binding.licensePlate.setText(licensePlate);

        var car = this.driverInfo.getCar();
        // Make and color are passed together to joinNonEmpty to build one description line.
        var parts = new String[2];
        parts[0] = car.getMake();
        parts[1] = car.getColor();
        var info = TextKt.joinNonEmpty(parts);
        binding.carDescription.setText(info);

        var view = binding.actionCall;
        // 0 and 8 are View.VISIBLE and View.GONE, so a disallowed action takes no layout space.
        var visibility = this.driverInfo.isCanCall() ? 0 : 8;
        view.setVisibility(visibility);

        // The listener is set even when the button is hidden, because visibility alone decides
        // whether it can be tapped.
        view.setOnClickListener(v -> handleCallClick(this, v));

        var action = binding.actionMessage;
        var actionVisible = (driverInfo.isCanMessage() ? 0 : 8);
        action.setVisibility(actionVisible);

        action.setOnClickListener(v -> handleMessageClick(this, v));
    }

    @Override
    protected DriverInfoHolder createNewHolder(ViewParent parent) {
        return new DriverInfoHolder();
    }

    public final DriverInfoModel setOnCallClick(Function0 body) {
        this.onCallClick = body;
        return this;
    }

    public final DriverInfoModel setOnMessageClick(Function0 body) {
        this.onMessageClick = body;
        return this;
    }

    @Override
    public void bind(Object obj) {
        bindHolder((DriverInfoHolder) obj);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.driver_info_item;
    }

    public static final class DriverInfoHolder extends EpoxyHolder {
        private DriverInfoItemBinding binding;

        @Override
        protected void bindView(View itemView) {
            var binding = DriverInfoItemBinding.bind(itemView);
            this.binding = binding;
        }

        /**
         * Throws UninitializedPropertyAccessException if called before Epoxy has run bindView on
         * the holder.
         */
        public final DriverInfoItemBinding getBinding() {
            var binding = this.binding;
            if (binding != null) {
                return binding;
            }

            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
