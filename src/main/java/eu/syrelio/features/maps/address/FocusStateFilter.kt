/*
 * Same identity predicate as FocusFilter; a focus flag passes only when true.
 */
package eu.syrelio.features.maps.address

internal object FocusStateFilter : (Boolean) -> Boolean {
    override fun invoke(focused: Boolean): Boolean {
        return focused
    }
}
