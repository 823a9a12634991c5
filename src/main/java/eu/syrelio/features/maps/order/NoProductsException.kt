package eu.syrelio.features.maps.order

/**
 * The products lookup for an address succeeded but returned no product. OrderMapViewModel reports
 * it as an ErrorResource with this error; EmptyProductsHandler tells it apart from other failures.
 */
class NoProductsException : RuntimeException("No products available for this address")
