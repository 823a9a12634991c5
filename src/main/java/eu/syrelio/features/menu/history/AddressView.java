/*
 * Shows up to two text lines of an order address in a vertical, centred layout, and keeps the
 * shown address so callers can read it back. API addresses go through AddressMapper on the way in
 * and on the way out, so the view stores only the display form and converts again on each
 * getAddress call.
 */
package eu.syrelio.features.menu.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.AddressViewBinding;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.maps.address.AddressMapper;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.core.LayoutIds;

public final class AddressView extends LinearLayout {

    private Address displayAddress;
    private final AddressViewBinding binding;

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.binding = AddressViewBinding.inflate(inflater, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    public eu.syrelio.api.model.Address getAddress() {
        return displayAddress != null ? AddressMapper.toApiAddress(displayAddress) : null;
    }

    public Address getDisplayAddress() {
        return displayAddress;
    }

    public void setAddress(eu.syrelio.api.model.Address address) {
        setDisplayAddress(address != null ? AddressMapper.fromApiAddress(address) : null);
    }

    /**
     * A null address or null line list becomes an empty list, whose last index is -1, so both
     * lines are cleared. A one-line address (last index 0) fills the first line and clears the
     * second, and lines past the second are not shown.
     */
    public void setDisplayAddress(Address address) {
        this.displayAddress = address;
        List<String> displayLines = address != null ? address.getDisplayLines() : null;
        if (displayLines == null) {
            displayLines = CollectionsKt.emptyList();
        }
        binding.firstLine.setText(CollectionsKt.getLastIndex(displayLines) >= 0 ? displayLines.get(0) : "");
        binding.secondLine.setText(1 <= CollectionsKt.getLastIndex(displayLines) ? displayLines.get(1) : "");
    }
}
