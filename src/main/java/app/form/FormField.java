package app.form;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * One field of a form: it has an id under which its value is kept in the form's model, builds its
 * own view on first use, and can show an error. Validation is done by subclasses that carry
 * validators; a plain field is always valid.
 */
public abstract class FormField {
    private final Context context;
    private final String id;
    private FormModel formModel;
    private View view;

    protected FormField(Context context, String id) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.context = context;
        this.id = id;
    }

    public Context getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

    /**
     * The form this field belongs to; set when the field's group is added to a form.
     */
    public FormModel getFormModel() {
        if (formModel == null) {
            throw new IllegalStateException("Field " + id + " is not part of a form yet");
        }
        return formModel;
    }

    void setFormModel(FormModel formModel) {
        this.formModel = formModel;
    }

    /** The field's view, built by createView on the first call. */
    public View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    protected abstract View createView();

    /** Shows the value stored in the model. */
    public abstract void refreshValue();

    /** Shows the given error, or hides it when error is null. */
    public abstract void setError(String error);

    /** The messages of the validators this value fails; empty when it is valid. */
    public List<String> validate() {
        return Collections.emptyList();
    }

    /** The label shown to the user, used to name the field in messages. */
    public String getLabel() {
        return id;
    }
}
