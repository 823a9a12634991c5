package app.form.fields;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.form.FormField;
import app.form.FormModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of a form. Field ids are unique within a group: adding a second field with an
 * id already present throws IllegalArgumentException.
 */
public class FieldGroup {
    private final Context context;
    private final String name;
    private final String title;
    private final List<FormField> fields = new ArrayList<>();
    private FormModel formModel;
    private View view;

    /** A group without name and title. */
    public FieldGroup(Context context) {
        this(context, "", null);
    }

    public FieldGroup(Context context, String name, String title) {
        this.context = context;
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<FormField> getFields() {
        return fields;
    }

    public void addField(FormField field) {
        for (FormField existing : fields) {
            if (existing.getId().equals(field.getId())) {
                throw new IllegalArgumentException("Field " + field.getId() + " is already in group " + name);
            }
        }
        fields.add(field);
        if (formModel != null) {
            formModel.addToForm(field);
        }
    }

    /** Called by FormModel.addGroup. */
    public void setFormModel(FormModel formModel) {
        this.formModel = formModel;
    }

    /** The title (when there is one) over the views of the fields. */
    public View getView() {
        if (view == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            if (title != null && !title.isEmpty()) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                layout.addView(titleView);
            }
            for (FormField field : fields) {
                layout.addView(field.getView());
            }
            view = layout;
        }
        return view;
    }
}
