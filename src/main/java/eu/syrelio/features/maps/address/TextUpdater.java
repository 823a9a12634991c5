/*
 * Writes a prediction's primary text into the address input, then asks the view to show its query
 * error; the presenter creates one of these for each view it attaches.
 */
package eu.syrelio.features.maps.address;

import kotlin.Unit;

import eu.syrelio.features.maps.order.target.AddressInputView;
import eu.syrelio.features.maps.order.target.AddressText;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TextUpdater extends Lambda implements Function1 {
    final AddressInputView input;

    TextUpdater(AddressInputView it) {
        super(1);
        this.input = it;
    }

    public final void updateText(String it) {
        // A trailing space is added, so 'Elm Road' becomes 'Elm Road ' and a number typed next
        // stays separate; the same string fills both the first and the third AddressText fields.
        String primary = it + " ";
        this.input.setText(new AddressText(primary, null, primary));
        this.input.showQueryError();
    }

    @Override
    public Object invoke(Object obj) {
        updateText((String) obj);
        return Unit.INSTANCE;
    }
}
