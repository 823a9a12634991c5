/*
 * Shows a spinner whose entries are the prompt followed by getItems(), and maps between spinner
 * position and model value. Position 0 is always the prompt, so item i sits at position i + 1. The
 * selection listener writes the value for a position, and refreshValue turns the stored value back
 * into a position. For example, with items [Red, Green] and useItemsAsValues, a stored "Green"
 * gives indexOf 1, which is position 2.
 */
package app.form.fields;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list with the prompt as its first entry. The value is the chosen position counted
 * with the prompt, so 0 means nothing is chosen and 1 is the first item; with useItemsAsValues it
 * is the chosen item itself (null for the prompt).
 */
public class ChoiceField extends LabeledField {
    private final String prompt;
    private final List<String> items;
    private final boolean useItemsAsValues;
    private Spinner spinner;

    public ChoiceField(Context context, String id, String label, boolean mandatory, String prompt, List<String> items, boolean useItemsAsValues) {
        super(context, id, label, mandatory);
        this.prompt = prompt;
        this.items = items;
        this.useItemsAsValues = useItemsAsValues;
    }

    /** The items to choose from, without the prompt. */
    protected List<String> getItems() {
        return items;
    }

    @Override
    protected View createFieldView() {
        List<String> entries = new ArrayList<>();
        // A null prompt still takes position 0 as an empty entry, so the one-position offset to
        // the items holds.
        entries.add(prompt != null ? prompt : "");
        // getItems is read once per view build, and the listener resolves positions against this
        // same entries list.
        entries.addAll(getItems());
        spinner = new Spinner(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        refreshValue();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With useItemsAsValues, the prompt stores null and any other position stores that
                // entry's text. Otherwise the raw position is stored, with 0 meaning nothing is
                // chosen.
                Object value = useItemsAsValues ? (position == 0 ? null : entries.get(position)) : Integer.valueOf(position);
                getFormModel().setValue(getId(), value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                getFormModel().setValue(getId(), useItemsAsValues ? null : Integer.valueOf(0));
            }
        });
        return spinner;
    }

    @Override
    public void refreshValue() {
        // refreshValue may be called before the view exists; it does nothing until the spinner is
        // built.
        if (spinner == null) {
            return;
        }
        Object value = getFormModel().getValue(getId());
        int position = 0;
        if (useItemsAsValues) {
            // Matches by the value's toString. A value that is not among the items gives -1, which
            // becomes position 0, the prompt.
            int index = value == null ? -1 : getItems().indexOf(value.toString());
            position = index + 1;
        } else if (value instanceof Integer) {
            position = (Integer) value;
        }
        // A stored position outside the entries, such as 5 with three entries, leaves the current
        // selection as it is.
        if (position >= 0 && position < spinner.getCount()) {
            spinner.setSelection(position);
        }
    }
}
