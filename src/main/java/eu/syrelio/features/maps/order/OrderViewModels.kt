package eu.syrelio.features.maps.order

/**
 * The order flow's view model, shared by all parts of one OrderFragment (scoped to it, see
 * OrderPartFragment.obtainViewModel).
 */
fun OrderPartFragment.getOrderViewModel(): OrderViewModel = obtainViewModel(OrderViewModel::class.java)
