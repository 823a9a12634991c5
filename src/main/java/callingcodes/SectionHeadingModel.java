/*
 * List-row model for a text section heading in the calling-code list. It shares its layout with
 * LetterHeadingModel but takes its text from a TextSource. Binding hands the label and that source
 * to TextViewKt.bindText. Equality and hashing rest only on the heading text, which the
 * constructor requires to be non-null.
 */
package callingcodes;

import android.widget.TextView;

import app.binding.ItemCallingCodesSectionHeadingBinding;
import app.core.LayoutIds;
import app.epoxy.ViewBindingEpoxyModel;
import app.ui.text.TextSource;
import app.ui.text.TextViewKt;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.RootViewBinding;

public final class SectionHeadingModel extends ViewBindingEpoxyModel {
    private final TextSource headingText;

    public SectionHeadingModel(TextSource headingText) {
        super(SectionHeadingBinder.INSTANCE);
        Intrinsics.checkNotNullParameter(headingText, "headingText");
        this.headingText = headingText;
    }

    @Override
    public void bind(RootViewBinding binding) {
        bindSectionHeading((ItemCallingCodesSectionHeadingBinding) binding);
    }

    protected void bindSectionHeading(ItemCallingCodesSectionHeadingBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        TextView labelHeading = binding.label;
        Intrinsics.checkNotNullExpressionValue(labelHeading, "labelHeading");
        // Resolving the text is left to bindText, so this model never touches a Context itself.
        TextViewKt.bindText(labelHeading, headingText);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ITEM_CALLING_CODES_SECTION_HEADING;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Heading text is compared with areEqual, so equality follows the TextSource's own
            // equals.
            return !(other instanceof SectionHeadingModel) ? false : Intrinsics.areEqual(this.headingText, ((SectionHeadingModel)other).headingText);
        }
    }

    public int hashCode() {
        // The hash of the heading text matches equals, which compares only that field.
        return this.headingText.hashCode();
    }

    public String toString() {
        return "CallingCodesSectionHeadingModel(headingText=" + this.headingText + ")";
    }
}
