/*
 * Identity predicate: as a filter, it lets through only true focus values.
 */
package eu.syrelio.features.maps.address

internal object FocusFilter : (Boolean) -> Boolean {
    override fun invoke(focused: Boolean): Boolean {
        return focused
    }
}
