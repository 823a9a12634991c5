/*
 * Builds the Epoxy list for picking a cost center from two inputs: search results with the typed
 * text in `costCenters`, and a separate default list in `defaultCostCenters`. Both properties are
 * held through `ModelRebuildDelegate`. `buildModels` picks the view by the state of the search. An
 * empty search shows only the default list, an error shows a reload row, and any other state goes
 * to `showData`. Row clicks, the create row and reload are passed back through the three
 * constructor callbacks.
 */
package eu.syrelio.features.business

import app.core.LayoutIds
import app.core.Strings
import app.ui.text.TextSource
import com.airbnb.epoxy.EpoxyController
import eu.syrelio.api.model.business.CostCenter
import eu.syrelio.features.maps.order.target.ErrorModel
import eu.syrelio.features.maps.order.target.LayoutModel
import eu.syrelio.forms.ModelRebuildDelegate
import app.resource.Resource
import app.resource.Resource.EmptyResource
import app.resource.Resource.ErrorResource
import app.resource.Resource.Success

/**
 * The callbacks only forward user actions; picking, creating and reloading are handled by whoever
 * builds the controller.
 */
class CostCenterController(
        private val onCreateClicked: (String) -> Unit,
        private val onCostCenterClicked: (CostCenter) -> Unit,
        private val onReloadClicked: () -> Unit
) : EpoxyController() {

    var costCenters: Resource<CostCenterSearch> by ModelRebuildDelegate<Resource<CostCenterSearch>>(EmptyResource())

    var defaultCostCenters: Resource<List<CostCenter>> by ModelRebuildDelegate<Resource<List<CostCenter>>>(EmptyResource())

    private fun showData() {
        // A search resource that holds no data yet, such as one still loading, adds no models at
        // all.
        val data = costCenters.data ?: return

        // With blank input the defaults come first. When there are search results,
        // `showDefault(false)` suppresses the loading and empty placeholders but still lists the
        // defaults. The "more" header is then added to separate them from the results, but only
        // when both lists have entries.
        if (data.input.isBlank()) {
            val show = data.costCenters.isNotEmpty()
            showDefault(!show)
            ListSectionHeaderModel(TextSource.StringResource(Strings.repetition_costcenter_dialog_more_headline)).id("more")
                    .addIf(show && !defaultCostCenters.data.isNullOrEmpty(), this)
        }

        // Offer to create the entered cost center unless it is already listed
        if (!data.input.isBlank() && data.costCenters.none { it.costCenter == data.input }) {
            CreateCostCenterModel(data.input) { onCreateClicked(data.input) }
                    .id("create")
                    .addTo(this)
        }

        for (costCenter in data.costCenters) {
            CostCenterModel(
                    costCenter.costCenter,
                    costCenter.description) { onCostCenterClicked(costCenter) }
                    .id("costCenters", costCenter.id)
                    .addTo(this)
        }
    }

    /**
     * `hidden = true` means the loading or empty placeholder is added. The header and rows of a
     * successful default list are added whatever the flag is.
     */
    private fun showDefault(hidden: Boolean = true) {
        if (defaultCostCenters !is Success) {
            LayoutModel(LayoutIds.list_placeholder_loading)
                    .id("loading")
                    .addIf(hidden, this)
        } else if (defaultCostCenters.data!!.isEmpty()) {
            LayoutModel(LayoutIds.list_empty_last_cost_center)
                    .id("empty")
                    .addIf(hidden, this)
        } else {
            ListSectionHeaderModel(TextSource.StringResource(Strings.repetition_costcenter_dialog_last_headline)).id("last")
                    .addTo(this)

            val elements = defaultCostCenters.data
            elements?.forEach {
                CostCenterModel(it.costCenter, it.description) { onCostCenterClicked(it) }
                        .id("costCenters", it.id)
                        .addTo(this)
            }
        }
    }

    override fun buildModels() {
        if (costCenters is EmptyResource) {
            showDefault()
        } else if (costCenters is ErrorResource) {
            ErrorModel(LayoutIds.list_error_loading_cost_center) { onReloadClicked() }.addTo(this)
        } else {
            showData()
        }
    }

}
