package app.presentation

import android.text.Annotation
import android.text.SpannableStringBuilder

/**
 * Replaces the first [placeholder] inside the range [annotation] covers with [replacement]; the
 * annotation's span grows or shrinks with the text. Nothing changes when the placeholder is not
 * within the annotation.
 */
fun SpannableStringBuilder.replaceAnnotation(annotation: Annotation, placeholder: String, replacement: String) {
    val start = getSpanStart(annotation)
    val end = getSpanEnd(annotation)
    if (start < 0 || end < start) {
        return
    }
    val index = indexOf(placeholder, start)
    if (index < 0 || index + placeholder.length > end) {
        return
    }
    replace(index, index + placeholder.length, replacement)
}
