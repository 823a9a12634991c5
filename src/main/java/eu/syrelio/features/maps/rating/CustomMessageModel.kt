/*
 * Renders a list row as an Epoxy model: a check box with an end-side check mark drawn only when
 * checked, and a text input that is shown and focused only while the row is active. The holder
 * wires the views once, and bind pushes the model's checked state, hint and text into them on
 * every rebind. The view does not keep toggles or edits itself. It reports them through the two
 * listeners, so the owner must supply a new model carrying the changed values.
 */
package eu.syrelio.features.maps.rating

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.binding.ItemCustomMessageBinding
import app.core.DrawableIds
import app.core.LayoutIds
import app.ui.text.TextChangeListener
import app.keyboard.hideKeyboard
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.features.maps.active.OrderMessageActivity

data class CustomMessageModel(
    private val message: OrderMessageActivity.Message,
    private val currentMessage: String,
    private val checked: Boolean,
    private val active: Boolean
) : EpoxyModelWithHolder<CustomMessageModel.CustomMessageHolder>() {

    private var checkedListener: ((Boolean) -> Unit)? = null
    private var textListener: ((String) -> Unit)? = null

    fun getChecked(): Boolean {
        return checked
    }

    fun setCheckedListener(listener: ((Boolean) -> Unit)?): CustomMessageModel {
        checkedListener = listener
        return this
    }

    fun setTextListener(listener: ((String) -> Unit)?): CustomMessageModel {
        textListener = listener
        return this
    }

    override fun getDefaultLayout() = LayoutIds.item_custom_message
    override fun createNewHolder(parent: ViewParent) = CustomMessageHolder()

    class CustomMessageHolder : EpoxyHolder() {

        lateinit var binding: ItemCustomMessageBinding
        var listener: ((String) -> Unit)? = null

        // Created once per holder and attached in bindView, so it forwards through whichever
        // listener the latest bind installed and drops text while that listener is null.
        private val textWatcher = object : TextChangeListener() {
            override fun onText(text: String) {
                listener?.invoke(text)
            }
        }

        override fun bindView(itemView: View) {
            binding = ItemCustomMessageBinding.bind(itemView)
            // The check mark has only a checked state, so an unchecked box shows no end drawable.
            // Bounds are set by hand because the relative setter does not size the drawable.
            val checkMark = StateListDrawable()
            val drawable = VectorDrawableCompat.create(
                binding.text.resources,
                DrawableIds.drawable_icon_22,
                binding.text.context.theme
            )
            checkMark.addState(intArrayOf(android.R.attr.state_checked), drawable)
            checkMark.setBounds(0, 0, drawable!!.intrinsicWidth, drawable.intrinsicHeight)
            binding.text.setCompoundDrawablesRelative(null, null, checkMark, null)
            binding.input.addTextChangedListener(textWatcher)
        }
    }

    override fun bind(holder: CustomMessageHolder) {
        val binding = holder.binding
        updateChecked(binding.text)
        // The box always shows the model's state; the listener decides about the change
        binding.text.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            // Example: the model holds false and the user taps. The box is forced back to false
            // with its listener detached to avoid recursion, then checkedListener receives true.
            override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
                v.setOnCheckedChangeListener(null)
                v.isChecked = getChecked()
                v.setOnCheckedChangeListener(this)
                checkedListener?.invoke(isChecked)
            }
        })
        if (!active) {
            prepareInputFocus(binding)
        } else {
            binding.focusInput()
        }
        binding.inputLayout.isVisible = active
        binding.input.hint = message.title
        // Detach the text listener so that setting the text is not reported back
        holder.listener = null
        // Writing only on a difference avoids replacing text the field already shows.
        if (binding.input.text.toString() != currentMessage) {
            binding.input.setText(currentMessage)
        }
        holder.listener = {
            textListener?.invoke(it)
        }
    }

    /**
     * The listener from an earlier bind is removed first so syncing the box fires no stale
     * callback; bind installs a fresh one right after.
     */
    private fun updateChecked(box: CheckBox) {
        if (box.isChecked != checked) {
            box.setOnCheckedChangeListener(null)
            box.isChecked = checked
        }
    }

    /**
     * Drops focus by turning focusability off, then allows touch-mode focus again so a later tap
     * can focus the field, and hides the keyboard.
     */
    private fun prepareInputFocus(
        binding: ItemCustomMessageBinding
    ) {
        binding.input.isFocusable = false
        binding.input.isFocusableInTouchMode = true
        binding.input.hideKeyboard()
    }

    private fun ItemCustomMessageBinding.focusInput() {
        input.showKeyboard()
    }

    /**
     * Shows the keyboard only if the view takes focus. If the first request fails, it is retried
     * once on the view's next message-queue pass.
     */
    fun TextView.showKeyboard() {
        if (requestFocus()) {
            val inputMethodManager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)) {
                post { inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }
            }
        }
    }

}
