/*
 * Converts a filled-in form item into the OptionValue for a product option, tagged with the item's
 * id and a type string mapped from its meta type. Text inputs and single selections become string
 * values. Multi selections become string lists and checkboxes become booleans. Line and info text
 * items yield null.
 */
package eu.syrelio.features.maps.order.product;

import app.phone.format.ProductOptionFormKt;

import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueBoolean;
import eu.syrelio.api.model.order.OptionValueString;
import eu.syrelio.api.model.order.OptionValueStringList;
import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.MultiOption;
import eu.syrelio.forms.SingleOption;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class OptionValueMapper {
    public static final OptionValue toOptionValue(FormItem formItem) {
        OptionValueStringList optionValueStringList;
        OptionValue optionValueBoolean;
        Intrinsics.checkNotNullParameter(formItem, "option");
        // The type is computed before the branches, so it is looked up even for items that end up
        // returning null.
        String productOptionTypeOf = ProductOptionFormKt.toProductOptionType(formItem.getMeta().getType());
        if (formItem instanceof FormItem.TextInputItem) {
            return new OptionValueString(formItem.getId(), productOptionTypeOf, ((FormItem.TextInputItem) formItem).getText());
        }
        if (formItem instanceof SingleOption) {
            // A single selection is stored as a plain string holding only the chosen id.
            return new OptionValueString(formItem.getId(), productOptionTypeOf, ((SingleOption) formItem).getSelectionId());
        }
        if (formItem instanceof MultiOption) {
            optionValueStringList = new OptionValueStringList(formItem.getId(), productOptionTypeOf, ((MultiOption) formItem).getSelectionIds());
        } else {
            if (formItem instanceof FormItem.CheckBoxItem) {
                optionValueBoolean = new OptionValueBoolean(formItem.getId(), productOptionTypeOf, ((FormItem.CheckBoxItem) formItem).isChecked());
            } else if (!(formItem instanceof FormItem.LineItem) && !(formItem instanceof FormItem.InfoTextItem)) {
                // Any other FormItem subtype throws NoWhenBranchMatchedException instead of
                // returning a value.
                throw new NoWhenBranchMatchedException();
            } else {
                // Display-only items carry no value
                optionValueBoolean = null;
            }
            // Null is returned only for line and info text items.
            return optionValueBoolean;
        }
        return optionValueStringList;
    }
}
