/*
 * Declares an abstract class with no members and no code of its own.
 */
package eu.syrelio.features.maps.order;

public abstract class OrderFragmentModule {
}
