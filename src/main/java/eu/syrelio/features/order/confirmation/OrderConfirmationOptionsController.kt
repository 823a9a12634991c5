/*
 * Builds a form list that starts, when a header is set, with an indicator and a pre-order header,
 * and then adds each loaded option in order. Taps on the header's start and destination go to the
 * constructor callbacks, and option events go to the base FormOptionController. The header
 * property is held by a ModelRebuildDelegate.
 */
package eu.syrelio.features.order.confirmation

import eu.syrelio.features.maps.order.target.LayoutModel
import eu.syrelio.features.menu.history.preorder.Header
import eu.syrelio.features.menu.history.preorder.PreOrderHeaderModel
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormOptionController
import eu.syrelio.forms.ModelRebuildDelegate
import app.core.LayoutIds

class OrderConfirmationOptionsController(
	private val showPickupHint: Boolean,
	private val onStartClicked: () -> Unit,
	private val onDestinationClicked: () -> Unit,
	onOptionChanged: (FormItem) -> Unit,
	onOptionClicked: (FormItem) -> Unit,
	onOptionCleared: (FormItem) -> Unit = {},
) : FormOptionController(onOptionChanged, onOptionClicked, onOptionCleared) {

	var header by ModelRebuildDelegate<Header?>(null)

	private fun insertHeader() {
		// With no header, neither the indicator nor the header model is added, so only the options
		// are built.
		val header = header ?: return
		LayoutModel(LayoutIds.indicator)
			.id("indicator")
			.addTo(this)

		PreOrderHeaderModel(header, showPickupHint)
			.onStartClick(onStartClicked)
			.onDestinationClick(onDestinationClicked)
			.id("header")
			.addTo(this)
	}

	override fun buildModels() {
		insertHeader()
		// If options holds no data yet, no option rows are added.
		options.data?.forEach { option ->
			addOption(option)
		}
	}
}
