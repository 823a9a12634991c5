package app.form.validation;

/**
 * A field of a form whose value fails validation: its id, its label and the first message.
 */
public class MissingField {
    private final String id;
    private final String label;
    private final String message;

    public MissingField(String id, String label, String message) {
        this.id = id;
        this.label = label;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }
}
