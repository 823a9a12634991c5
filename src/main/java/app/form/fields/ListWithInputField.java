package app.form.fields;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * A choice field whose items are asked from the given source each time its view is built, so a
 * list that changes is shown as it is then. Values as in ChoiceField (position, 0 for none).
 */
public class ListWithInputField extends ChoiceField {
    private final Function0<List<String>> itemSource;

    public ListWithInputField(Context context, String id, String label, boolean mandatory, String prompt, Function0<List<String>> itemSource) {
        super(context, id, label, mandatory, prompt, null, false);
        this.itemSource = itemSource;
    }

    @Override
    protected List<String> getItems() {
        return itemSource.invoke();
    }
}
