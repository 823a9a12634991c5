/*
 * Keeps the button clickable at all times and sends each click to one of two listeners, chosen by
 * a validity flag rather than by isEnabled. The flag starts from the valid XML attribute and
 * changes through setValid; while it is set, a custom stateValid drawable state is merged in so
 * the tint list can style valid and invalid buttons differently.
 */
package eu.syrelio.features.login.signin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.core.ColorIds
import app.core.LayoutAttrs
import app.core.Styleable

class FormButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    var onInvalidClickListener: OnClickListener? = null
    private var isValid: Boolean = false
    private var validClickListener: OnClickListener? = null

    init {
        val attr = context.obtainStyledAttributes(attrs, Styleable.formButton, 0, 0)
        setValid(attr.getBoolean(Styleable.valid, false))
        val background = attr.getColorStateList(Styleable.backgroundTint)
        // Falls back to the form-button color list when the XML gives no backgroundTint.
        supportBackgroundTintList = background ?: ContextCompat.getColorStateList(context, ColorIds.formButtonBackground)
        attr.recycle()
        // Installed through super because the overridden setOnClickListener would otherwise store
        // the dispatcher as validClickListener and it would call itself.
        super.setOnClickListener(ClickDispatcher())
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidateDrawable(background)
        invalidate()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // extraSpace + 1 reserves room for the single state that mergeDrawableStates adds below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isValid) {
            mergeDrawableStates(drawableState, ENABLED_STATE)
        }
        return drawableState
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        validClickListener = onClickListener
        // invoked by ClickDispatcher while the button is valid
    }

    fun setValid(isValid: Boolean) {
        // The drawable state is rebuilt only on a real change, so repeated calls with the same
        // value cost nothing.
        if (this.isValid != isValid) {
            this.isValid = isValid
            refreshDrawableState()
        }
    }

    fun isValid(): Boolean {
        return isValid
    }

    companion object {
        private val ENABLED_STATE = intArrayOf(LayoutAttrs.stateValid)
    }

    inner class ClickDispatcher : OnClickListener {
        override fun onClick(v: View?) {
            if (isValid()) {
                val clickListener = validClickListener ?: return
                clickListener.onClick(v)
            } else {
                val clickListener = onInvalidClickListener ?: return
                clickListener.onClick(v)
            }
        }
    }
}
