/*
 * Resolves TextSource text with the target's own context and puts it on a TextView or a dialog
 * title.
 */
package app.ui.text;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public abstract class TextViewKt {
    public static final void bindText(TextView textView, TextSource source) {
        CharSequence text = source != null ? source.resolve(textView.getContext()) : null;
        // A missing source or an unresolved text clears the view.
        textView.setText(text != null ? text : "");
    }

    /**
     * There is no null handling here, unlike bindText, so a null source throws.
     */
    public static final AlertDialog.Builder applyTitle(AlertDialog.Builder builder, TextSource text) {
        AlertDialog.Builder result = builder.setTitle(text.resolve(builder.getContext()));
        return result;
    }
}
