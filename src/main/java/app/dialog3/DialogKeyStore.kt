/*
 * Remembers which dialog type and message pairs were added, as encoded strings in a set, and
 * answers whether a pair was added; add and contains encode the pair the same way.
 */
package app.dialog3

import eu.syrelio.App

class DialogKeyStore {

    companion object {
        @JvmStatic
        val instance: DialogKeyStore
            get() = App.instance.component.dialogKeyStore
    }

    private val keys = LinkedHashSet<String>()

    /**
     * Example: type "ab" with message "c" gives "2:ab:c"; a null type and a null message give
     * "_#".
     */
    private fun keyOf(dialogType: String?, message: String?): String {
        return StringBuilder()
            .append(dialogType?.let { "${it.length}:$it" } ?: "_")
            .append(message?.let { ":$it" } ?: "#")
            .toString()
    }

    fun contains(dialogType: String?, message: String?): Boolean {
        return keys.contains(keyOf(dialogType, message))
    }

    fun add(dialogType: String?, message: String?) {
        keys.add(keyOf(dialogType, message))
    }
}
