/*
 * Base for labeled form fields: createView stacks an optional label, the subclass's input view and
 * a hidden error line. Validators come either as a given set or from a mandatory flag, which adds
 * one MandatoryValidator. validate runs every validator over the model value for the field id, and
 * setError shows or hides the error line. Subclasses supply createFieldView, and their views and
 * values live in the form model reached through getFormModel.
 */
package app.form.fields;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.form.FormField;
import app.form.validation.InputValidator;
import app.form.validation.MandatoryValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A field shown as its label, its input view (createFieldView) and an error line below. Its value
 * is checked by the validators it was given.
 */
public abstract class LabeledField extends FormField {
    private final String label;
    private final Set<InputValidator> validators;
    private TextView errorView;

    protected LabeledField(Context context, String id, String label, Set<InputValidator> validators) {
        super(context, id);
        this.label = label;
        // A null set becomes empty, so validate returns no errors and isMandatory returns false.
        this.validators = validators != null ? validators : new HashSet<>();
    }

    protected LabeledField(Context context, String id, String label, boolean mandatory) {
        this(context, id, label, mandatoryValidators(mandatory));
    }

    /**
     * With mandatory false the set stays empty, so the field accepts any value, including null.
     */
    private static Set<InputValidator> mandatoryValidators(boolean mandatory) {
        Set<InputValidator> validators = new HashSet<>();
        if (mandatory) {
            validators.add(new MandatoryValidator());
        }
        return validators;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public Set<InputValidator> getValidators() {
        return validators;
    }

    /**
     * The field counts as mandatory whenever any validator in the set is a MandatoryValidator,
     * including one passed in through the set constructor.
     */
    public boolean isMandatory() {
        for (InputValidator validator : validators) {
            if (validator instanceof MandatoryValidator) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(getContext());
            labelView.setText(label);
            layout.addView(labelView);
        }
        // createFieldView runs each time createView does, so each call builds a fresh input view.
        layout.addView(createFieldView());
        // errorView exists only after createView, so setError called before that is ignored.
        errorView = new TextView(getContext());
        errorView.setTextColor(0xFFD32F2F);
        errorView.setVisibility(View.GONE);
        layout.addView(errorView);
        return layout;
    }

    /** The input view of the field, without label and error line. */
    protected abstract View createFieldView();

    @Override
    public void setError(String error) {
        if (errorView == null) {
            return;
        }
        errorView.setText(error);
        // A null error hides the line. Any other text, even an empty one, shows it.
        errorView.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public List<String> validate() {
        // Collects the message of every failing validator, not just the first. An empty list means
        // the value passed. The order follows the set's iteration order.
        List<String> errors = new ArrayList<>();
        Object value = getFormModel().getValue(getId());
        for (InputValidator validator : validators) {
            // The label is passed on so the message can name the field.
            String error = validator.validate(getContext(), value, label);
            if (error != null) {
                errors.add(error);
            }
        }
        return errors;
    }
}
