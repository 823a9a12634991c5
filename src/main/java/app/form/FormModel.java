package app.form;

import android.content.Context;
import android.view.ViewGroup;

import app.form.fields.FieldGroup;
import app.form.validation.MissingField;

import java.util.ArrayList;
import java.util.List;

/**
 * A form: groups of fields whose values are kept in one model. It validates all fields together
 * and shows their errors.
 */
public class FormModel {
    private final Context context;
    private final MapModel values;
    private final List<FieldGroup> groups = new ArrayList<>();

    public FormModel(Context context, MapModel values) {
        this.context = context;
        this.values = values;
    }

    public Context getContext() {
        return context;
    }

    /** The model that holds the field values. */
    public MapModel getValues() {
        return values;
    }

    public Object getValue(String id) {
        return values.getValue(id);
    }

    public void setValue(String id, Object value) {
        values.setValue(id, value);
    }

    /** Adds the group and makes its fields part of this form. */
    public void addGroup(FieldGroup group) {
        groups.add(group);
        for (FormField field : group.getFields()) {
            field.setFormModel(this);
        }
        group.setFormModel(this);
    }

    /** Makes a field added to one of this form's groups part of this form. */
    public void addToForm(FormField field) {
        field.setFormModel(this);
    }

    public List<FieldGroup> getGroups() {
        return groups;
    }

    /** All fields of all groups, in order. */
    public List<FormField> getAllFields() {
        List<FormField> fields = new ArrayList<>();
        for (FieldGroup group : groups) {
            fields.addAll(group.getFields());
        }
        return fields;
    }

    /** Adds the views of all groups to the container. */
    public void attachTo(ViewGroup container) {
        for (FieldGroup group : groups) {
            container.addView(group.getView());
        }
    }

    public void clearErrors() {
        for (FormField field : getAllFields()) {
            field.setError(null);
        }
    }

    public boolean isValid() {
        for (FormField field : getAllFields()) {
            if (!field.validate().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The fields whose values fail validation, each with its first message. */
    public List<MissingField> getMissingFields() {
        List<MissingField> missing = new ArrayList<>();
        for (FormField field : getAllFields()) {
            List<String> errors = field.validate();
            if (!errors.isEmpty()) {
                missing.add(new MissingField(field.getId(), field.getLabel(), errors.get(0)));
            }
        }
        return missing;
    }

    /** Shows on each invalid field the first message of its failed validators. */
    public void showErrors() {
        for (FormField field : getAllFields()) {
            List<String> errors = field.validate();
            if (!errors.isEmpty()) {
                field.setError(errors.get(0));
            }
        }
    }
}
