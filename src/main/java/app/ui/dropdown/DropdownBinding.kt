/*
 * Fills a Material text input dropdown with a list of values and reports the value the user picks.
 * bind waits until the layout has an edit text, then setUpAdapter casts it to
 * AutoCompleteTextView. It loads an ArrayAdapter with the display strings and maps clicked
 * positions back to the original values. It then shows the initial selection without a hint
 * animation.
 */
package app.ui.dropdown

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import eu.syrelio.R

object DropdownBinding {

    private fun TextInputLayout.setUpAdapter(
        values: List<Any>,
        selectedItem: Any?,
        toString: (Context, Any) -> CharSequence,
        onItemSelected: (Any) -> Unit,
        editTextWrapper: TextInputLayout,
    ) {
        (editTextWrapper.editText as AutoCompleteTextView).apply {
            // Stops the view's saved text from being restored over the text set from selectedItem.
            isSaveEnabled = false
            setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.list_item,
                    values.map { toString(context, it) }.toTypedArray()
                )
            )
            // The adapter's strings keep the order of values, so a position indexes straight back
            // into values.
            setOnItemClickListener { _, _, position, _ -> onItemSelected(values[position]) }
            // Keep the hint from animating while the initial selection is set
            val hintAnimationEnabled = isHintAnimationEnabled
            isHintAnimationEnabled = false
            // Passing false for filter stops the text change from filtering the list or opening
            // the dropdown. A null selectedItem leaves the field empty.
            setText(selectedItem?.let { toString(context, it) }, false)
            if (hintAnimationEnabled) {
                isHintAnimationEnabled = true
            }
        }
    }

    fun TextInputLayout.bind(
        values: List<Any>,
        toString: (Context, Any) -> CharSequence,
        selectedItem: Any?,
        onItemSelected: (Any) -> Unit,
    ) {
        // The edit text can be attached after bind is called, so setup is deferred to this
        // listener rather than run at once.
        addOnEditTextAttachedListener { editTextWrapper: TextInputLayout ->
            setUpAdapter(values, selectedItem, toString, onItemSelected, editTextWrapper)
        }
    }

}
