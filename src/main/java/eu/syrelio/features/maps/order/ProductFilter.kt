/*
 * Filters a trip's product list, keeping only products that pass a station check and an address
 * check. filterProducts builds one predicate and hands it to filterBySimpleCheck, which applies it
 * to loaded data and returns a copy of CurrentProducts with the reduced list. Products with
 * station options are dropped when the branding data disallows stations. When address checks are
 * on, products are also dropped if a readonly "A-ADR" or "Z-ADR" address option lies more than 2
 * km from the trip's start or destination. Both switches are read once, at construction.
 */
package eu.syrelio.features.maps.order

import app.core.ConfigFlags
import app.delegate.toLatLng
import app.order.OrderSnapshot
import app.resource.Resource
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionAddress
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.features.map.GeoUtils

internal class ProductFilter(brandingData: BrandingData) {

	companion object
	{
	}

	private val stationsAllowed: Boolean = brandingData.isStartWithProducts
	private val addressChecksEnabled = ConfigFlags.flagPrimary

	private fun filterBySimpleCheck(
			products: CurrentProducts,
			trip: OrderSnapshot,
			check: (Product, RouteEndpoint, RouteEndpoint) -> Boolean
	): CurrentProducts
	{
		val resource = products.resource

		// Loading and error states carry no list to filter, so the input is returned unchanged.
		if (resource !is Resource.Success)
		{
			return products
		}

		val startAddress = trip.start
		val destination = trip.destination

		val filteredProducts = resource.data
			.filter { product -> check(product, startAddress, destination) }

		// copy keeps every other field of products and replaces only the data inside the success
		// resource.
		return products.copy(resource = resource.withData(filteredProducts.toList()))
	}

	private fun hasNoBlockingOption(product: Product, start: RouteEndpoint, destination: RouteEndpoint): Boolean
	{
		return product.allOptions.none { option -> isOptionBlocked(option, start.address, destination.address) }
	}

	private fun isOptionBlocked(option: ProductOption<*>, start: Address?, destination: Address?): Boolean
	{
		// For example, a readonly A-ADR option 3 km from the trip start blocks the product, while
		// the same option at 1.5 km, or an editable one at any distance, does not.
		return option.isReadonly && (
				option is OptionAddress && (
						isAddressMismatch("A-ADR", option, start)
								|| isAddressMismatch("Z-ADR", option, destination)
						)
				)
	}

	/**
	 * s is compared with the option id. A missing trip address, a different id or an option
	 * without an address never counts as a mismatch.
	 */
	private fun isAddressMismatch(s: String, address: OptionAddress, address1: Address?) =
			address1 != null && (address.id == s && address.address != null && !isWithinDistance(address.address, address1, 2.0))

	private fun hasStationOption(product: Product) =
			product.allOptions.any { it is OptionStation }

	/**
	 * A distance exactly equal to d still counts as within. A null on either side counts as not
	 * within.
	 */
	private fun isWithinDistance(address: Address?, address1: Address?, d: Double) =
			address != null && address1 != null && d >= GeoUtils.INSTANCE.distanceKm(
					address.toLatLng(),
					address1.toLatLng()
			)

	/**
	 * A product is kept unless one of the two checks rejects it. With stations allowed and address
	 * checks off, every product is kept.
	 */
	fun filterProducts(currentProducts: CurrentProducts, trip: OrderSnapshot): CurrentProducts
	{
		// drop products with station options unless stations are allowed, and products with
		// blocking address options if address checks are enabled
		return this.filterBySimpleCheck(currentProducts, trip) { product, start, destination ->
			!((!this.stationsAllowed && hasStationOption(product))
					|| (this.addressChecksEnabled && !hasNoBlockingOption(product, start, destination)))
		}
	}

}
