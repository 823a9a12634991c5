/*
 * Builds one PhoneNumberModel per phone number item for an Epoxy list, each wired to the current
 * click callback. The list sits in a ModelRebuildDelegate that is read and written through the
 * property reference in $$delegatedProperties; CallOnlyView sets the list and displays the
 * controller's adapter.
 */
package eu.syrelio.features.maps.order.callonly;

import phone.PhoneNumberItem;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.forms.ModelRebuildDelegate;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Controls display of a list of phone numbers
 */
public final class PhoneNumberController extends EpoxyController {
    /**
     * The property reference handed to the delegate's getValue and setValue; its single entry
     * names phoneNumbers.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            PhoneNumberController.class, "phoneNumbers", "getPhoneNumbers()Ljava/util/List;", 0))};
    private Function1 onNumberClicked;
    private final ModelRebuildDelegate phoneNumbers$delegate;

    public PhoneNumberController(Function1 onNumberClicked) {
        this.onNumberClicked = onNumberClicked;
        // Starts empty, so buildModels has a list to iterate before setPhoneNumbers is called.
        phoneNumbers$delegate = new ModelRebuildDelegate(CollectionsKt.emptyList());
    }

    @Override
    protected void buildModels() {
        for (PhoneNumberItem phoneNumber : getPhoneNumbers()) {
            // The callback is read at build time, and setOnNumberClicked requests no rebuild, so a
            // new callback reaches only models built afterwards.
            new PhoneNumberModel(phoneNumber, onNumberClicked)
                    .id(phoneNumber.key(), phoneNumber.uniqueKey().hashCode())
                    .addTo(this);
        }
    }

    public final Function1 getOnNumberClicked() {
        return onNumberClicked;
    }

    public final List<PhoneNumberItem> getPhoneNumbers() {
        return (List) phoneNumbers$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setOnNumberClicked(Function1 onNumberClicked) {
        this.onNumberClicked = onNumberClicked;
    }

    public final void setPhoneNumbers(List<PhoneNumberItem> numbers) {
        phoneNumbers$delegate.setValue(this, $$delegatedProperties[0], numbers);
    }
}
