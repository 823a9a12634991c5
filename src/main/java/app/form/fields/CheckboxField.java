/*
 * Shows one check box per item, stacked vertically, and keeps the form model value in step with
 * them in both directions. Each check change calls storeSelection, which rebuilds the whole
 * selection set from every box and stores it under the field id. refreshValue goes the other way:
 * it ticks the boxes whose key is in the stored set. Both use the same key for box i, the Integer
 * i or items.get(i), so a value written by one reads back in the other.
 */
package app.form.fields;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One check box per item. The value is the set of the checked items' indices (a HashSet of
 * Integer), or, with useItemsAsValues, the set of the checked items themselves.
 */
public class CheckboxField extends LabeledField {
    private final List<String> items;
    private final boolean useItemsAsValues;
    private final List<CheckBox> boxes = new ArrayList<>();

    public CheckboxField(Context context, String id, String label, boolean mandatory, List<String> items, boolean useItemsAsValues) {
        super(context, id, label, mandatory);
        this.items = items;
        this.useItemsAsValues = useItemsAsValues;
    }

    @Override
    protected View createFieldView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Building the view again drops the old boxes, so boxes stays aligned with items by
        // position and the methods below touch only the boxes on screen.
        boxes.clear();
        for (int i = 0; i < items.size(); i++) {
            CheckBox box = new CheckBox(getContext());
            box.setText(items.get(i));
            box.setOnCheckedChangeListener((button, checked) -> storeSelection());
            boxes.add(box);
            layout.addView(box);
        }
        // Ticks the new boxes from the stored value. Ticking one fires its listener, which stores
        // the selection again.
        refreshValue();
        return layout;
    }

    private void storeSelection() {
        Set<Object> selection = new HashSet<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                // The key here must match the key built in refreshValue, or stored selections
                // would not read back.
                selection.add(useItemsAsValues ? items.get(i) : Integer.valueOf(i));
            }
        }
        getFormModel().setValue(getId(), selection);
    }

    @Override
    public void refreshValue() {
        Object value = getFormModel().getValue(getId());
        // A missing or non-Set value counts as an empty selection, so every box ends up unchecked.
        // For example, with items A, B, C and a stored {0, 2}, A and C are checked.
        Set<?> selection = value instanceof Set ? (Set<?>) value : new HashSet<>();
        for (int i = 0; i < boxes.size(); i++) {
            Object key = useItemsAsValues ? items.get(i) : Integer.valueOf(i);
            boolean checked = selection.contains(key);
            // Only boxes whose state differs are changed, because setChecked fires the box's
            // listener.
            if (boxes.get(i).isChecked() != checked) {
                boxes.get(i).setChecked(checked);
            }
        }
    }
}
