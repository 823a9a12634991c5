/*
 * Builds the order options list with Epoxy. The rows go in a fixed order: an optional pay-now row,
 * an optional payment line, a two-row driver header, then the generic form options. payNow,
 * paymentInfo and driverInfo go through ModelRebuildDelegate, while contactCallback is a plain
 * field. Row clicks go back to onOptionClicked with their item. The header's call and message
 * clicks read contactCallback when they happen, so it can be set after the models are built.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormOptionController
import eu.syrelio.forms.ModelRebuildDelegate
import syvano.DriverInfo

class OrderOptionsController(
        onOptionChanged: (FormItem) -> Unit,
        private val onOptionClicked: (FormItem) -> Unit,
        onOptionCleared: (FormItem) -> Unit = {},
        private val onAddSyvaNoClicked: (String) -> Unit
) :
        FormOptionController(onOptionChanged, onOptionClicked, onOptionCleared) {
    // payNow must hold a FormItem.LineItem; any other subtype makes the cast in buildModels throw
    // ClassCastException.
    var payNow: FormItem? by ModelRebuildDelegate(null)
    var paymentInfo: FormItem.LineItem? by ModelRebuildDelegate(null)
    var driverInfo: DriverInfo? by ModelRebuildDelegate(null)
    var contactCallback: DriverContactHandler? = null

    // The order of the addTo calls sets the order of the rows on screen, and each nullable source
    // that is null simply adds no row.
    override fun buildModels() {

        payNow?.let {
            OptionRowModel(it as FormItem.LineItem).withClickListener { onOptionClicked(it) }
                    .id(it.id)
                    .addTo(this)
        }

        paymentInfo?.let {
            val model = PaymentLineModel(it).setClickListener { onOptionClicked(it) }
            model.setState(colors)
            model.id(it.id)
                    .addTo(this)
        }

        insertDriverHeader()

        // When options.data is null, no generic option rows are added.
        options.data?.forEach {
            addOption(it)
        }
    }

    private fun insertDriverHeader()
    {
        // The local copy means both header lambdas see the same driver even if driverInfo changes
        // later. When it is null, neither header model is added.
        val capturedDriverInfo = driverInfo ?: return

        // The fixed ids "driver" and "driver_contact" allow only one driver header per build.
        DriverModel(capturedDriverInfo)
                .setOnAddFavoriteClicked { onAddSyvaNoClicked(capturedDriverInfo.name) }
                .id("driver")
                .addTo(this)

        // While contactCallback is null, the call and message clicks do nothing.
        DriverInfoModel(capturedDriverInfo)
                .setOnCallClick { contactCallback?.showPhoneNumbers() }
                .setOnMessageClick { contactCallback?.openMessage() }
                .id("driver_contact")
                .addTo(this)
    }
}
