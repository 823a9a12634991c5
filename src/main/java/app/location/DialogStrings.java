/*
 * Holds four string resource ids for a two-button dialog, fixed at construction and read through
 * getters; RationaleLocationPermissions builds one for its precise-location rationale.
 */
package app.location;

/**
 * String resources of a two-button permission dialog: title, message and the two button labels.
 */
public final class DialogStrings {
    private final int title;
    private final int message;
    private final int positiveButton;
    private final int negativeButton;

    /**
     * The ids are plain ints with no checks, taken in the order title, message, positive,
     * negative, so swapping two of them still compiles but shows the wrong text.
     */
    public DialogStrings(int title, int message, int positiveButton, int negativeButton) {
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public final int getTitle() {
        return this.title;
    }

    public final int getMessage() {
        return this.message;
    }

    public final int getPositiveButton() {
        return this.positiveButton;
    }

    public final int getNegativeButton() {
        return this.negativeButton;
    }
}
