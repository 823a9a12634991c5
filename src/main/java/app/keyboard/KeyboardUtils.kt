package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.delegate.EditTextKt

/**
 * Opens and closes the soft keyboard. Callers name it KeyboardUtils, KeyboardHelper and Keyboard;
 * the Kotlin ones import it under those names, and [KeyboardHelper] forwards here for Java.
 */
object KeyboardUtils {

    /** Focuses [view] and opens the keyboard for it (an EditText gets one delayed retry). */
    @JvmStatic
    fun showKeyboard(view: View) {
        if (view is EditText) {
            EditTextKt.showKeyboard(view)
            return
        }
        view.requestFocus()
        ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The same as [showKeyboard]. */
    @JvmStatic
    fun show(view: View) = showKeyboard(view)

    /** Closes the keyboard that [view]'s window shows. */
    @JvmStatic
    fun hide(view: View) {
        ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Closes the keyboard of [activity]'s focused view (or of its window). */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hide(view)
    }

    /** The same as [hide]. */
    @JvmStatic
    fun hideKeyboard(view: View) = hide(view)

    /** Scrolls [view] into the visible part of the screen when the keyboard covers it. */
    @JvmStatic
    fun ensureVisible(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), false)
    }
}

/** Java callers that name the keyboard helper KeyboardHelper. */
object KeyboardHelper {
    @JvmStatic
    fun showKeyboard(view: View) = KeyboardUtils.showKeyboard(view)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

    @JvmStatic
    fun ensureVisible(view: View) = KeyboardUtils.ensureVisible(view)
}

/** Closes the keyboard this view's window shows. */
fun View.hideKeyboard() = KeyboardUtils.hide(this)
