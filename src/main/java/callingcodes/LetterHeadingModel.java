/*
 * List-row model that shows one character as a section heading in the calling-code list, reusing
 * the section-heading layout and binding. bindLetterHeading formats the letter into both the label
 * text and its content description. Equality and hashing depend only on that letter, and no unbind
 * override exists because no listener is set.
 */
package callingcodes;

import android.view.View;
import android.widget.TextView;

import app.binding.ItemCallingCodesSectionHeadingBinding;
import app.core.LayoutIds;
import app.core.Strings;
import app.epoxy.ViewBindingEpoxyModel;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.RootViewBinding;

public final class LetterHeadingModel extends ViewBindingEpoxyModel {
    private final char letter;

    public LetterHeadingModel(char letter) {
        super(LetterHeadingBinder.INSTANCE);
        this.letter = letter;
    }

    @Override
    public void bind(RootViewBinding binding) {
        bindLetterHeading((ItemCallingCodesSectionHeadingBinding) binding);
    }

    protected void bindLetterHeading(ItemCallingCodesSectionHeadingBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        TextView label = binding.label;
        // The letter is boxed as a Character so it can be a format argument for the heading
        // string.
        label.setText(label.getContext().getString(Strings.LETTER_HEADING_TEXT, Character.valueOf(letter)));
        View labelView = binding.label;
        // A separate string resource drives the content description, so accessibility services can
        // announce the letter differently from how it is displayed.
        labelView.setContentDescription(labelView.getContext().getString(Strings.LETTER_HEADING_DESCRIPTION, Character.valueOf(letter)));
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ITEM_CALLING_CODES_SECTION_HEADING;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Two headings are equal exactly when their letters match.
            return !(other instanceof LetterHeadingModel) ? false : this.letter == ((LetterHeadingModel)other).letter;
        }
    }

    public int hashCode() {
        return Character.hashCode(this.letter);
    }

    public String toString() {
        return "CallingCodesLetterSectionHeadingModel(letter=" + this.letter + ")";
    }
}
