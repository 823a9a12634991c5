@file:JvmName("ListExtensions")

package app.util

/** This list as an ArrayList (see ListKt.toArrayList). */
fun <T> List<T>.toArrayList(): ArrayList<T> {
    @Suppress("UNCHECKED_CAST")
    return ListKt.toArrayList(this) as ArrayList<T>
}

/** The text with each run of whitespace made one space (see StringKt.collapseWhitespace). */
fun collapseWhitespace(text: String): String = StringKt.collapseWhitespace(text)

/** This text with each run of whitespace made one space (see StringKt.collapseWhitespace). */
@JvmName("collapseWhitespaceOf")
fun String.collapseWhitespace(): String = StringKt.collapseWhitespace(this)
