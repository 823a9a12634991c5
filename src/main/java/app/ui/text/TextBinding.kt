@file:JvmName("TextBindingKt")

package app.ui.text

import android.widget.TextView

/** Shows the resolved [source] in this view; a null source clears it (see [TextViewKt.bindText]). */
fun TextView.bindText(source: TextSource?) {
    TextViewKt.bindText(this, source)
}

/** The same binding, called with the view as first argument. */
@JvmName("bindTextTo")
fun bindText(view: TextView, source: TextSource?) {
    TextViewKt.bindText(view, source)
}

/** Sets the resolved [text] as the dialog's title (see [TextViewKt.applyTitle]). */
fun androidx.appcompat.app.AlertDialog.Builder.applyTitle(text: TextSource): androidx.appcompat.app.AlertDialog.Builder =
    TextViewKt.applyTitle(this, text)

/** The same as [bindText]. */
fun TextView.setUiText(source: TextSource?) = bindText(source)
