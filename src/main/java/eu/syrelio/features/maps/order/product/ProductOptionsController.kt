/*
 * Builds the model list for a product's option form on top of the base form controller, adding
 * header, help, option and footer rows. The header, helpHeaders and currentCity properties are
 * backed by ModelRebuildDelegate and feed buildModels. buildModels runs six add steps in a fixed
 * order, and that order sets each model's position. headerPosition is written while the options
 * are added and read when the footer is added, so dividerCallback gets both positions from the
 * same build. Exceptions passed to onExceptionSwallowed are sent to Crashlytics together with the
 * current option ids.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.features.maps.address.ListHeader
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormOptionController
import eu.syrelio.forms.ModelRebuildDelegate
import app.resource.Resource
import io.reactivex.Observable
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import app.core.Strings
import app.ui.text.TextSource

class ProductOptionsController(
    onOptionChanged: (FormItem) -> Unit,
    onOptionClicked: (FormItem) -> Unit = {},
    onOptionCleared: (FormItem) -> Unit = {},
    private val onSaveAsDefaultClicked: () -> Unit,
    private val onPaymentMethodClicked: (OptionPayment, selectionId: String) -> Unit,
    private val dividerCallback: (Int, Int) -> Unit,
    private val fullscreenProgress: Observable<Float>
) : FormOptionController(onOptionChanged, onOptionClicked, onOptionCleared) {

    // Position where the option rows start. It is set in addRemainingOptions and read in
    // addSaveAsDefault, and it stays 0 when there are no options.
    private var headerPosition = 0

    var header: PaymentInfoData
            by ModelRebuildDelegate(PaymentInfoData.empty())

    var helpHeaders: Resource<List<FormItem>>
            by ModelRebuildDelegate(Resource.EmptyResource())

    var currentCity: String?
            by ModelRebuildDelegate<String?>(null)

    init {
        setFilterDuplicates(true)
    }

    private fun addInfoPaymentHeader() {
        val header = header
        // A payment option gets its own header in place of the product info header.
        if (header.optionPayment != null) {
            PaymentInfoHeaderModel(header.optionPayment, header.optionValue)
                .setFullscreenProgress(fullscreenProgress)
                .setListener(onPaymentMethodClicked)
                .id("payment_info")
                .addTo(this)
        } else {
            val firstInfoItem = header.additionalInfo?.getOrNull(0)
            // The entry at index 1 is never shown here. With a two-entry list, only the first item
            // is set, because getOrNull returns null for an index that is out of range.
            val lastInfoItem = header.additionalInfo?.getOrNull(2)

            // This model is added only when at least one of the two items exists.
            ProductInfoHeaderModel(firstInfoItem, lastInfoItem)
                .id("product_info")
                .addIf(firstInfoItem != null || lastInfoItem != null, this)
        }

        // The info box model is added only when helpHeaders has at least one item.
        header.infoBox?.let { infoBox ->
            InfoHeaderModel(infoBox)
                .id("info")
                .addIf(helpHeaders.data?.isNotEmpty() == true, this)
        }
    }

    private fun addMessageToDriver() {
        // The driver message is added before the help and option rows. addRemainingOptions filters
        // it out so it is not added a second time.
        options.data?.firstOrNull { it.id == MESSAGE_TO_DRIVER }
            ?.let(this@ProductOptionsController::addOption)
    }

    // A line item as the first help entry is rendered by addProductInfo.
    private fun addInfoHeaders() =
        helpHeaders.data?.asSequence()
            ?.drop(if (helpHeaders.data?.firstOrNull() is FormItem.LineItem) 1 else 0)
            ?.forEach(this::addOption)

    private fun bindHelp(lineItem: FormItem.LineItem) {
        // A click on the image passes the line item to onOptionClicked.
        ProductInfoHeaderImageModel(lineItem.title, TextSource.FormSourceType, colors, header.highResImage, true)
            .setOnClickListener { onOptionClicked(lineItem) }
            .id("product_info_image")
            .addTo(this)
    }

    private fun addProductInfo() {
        // If the first help entry is a line item, bindHelp shows it and the early return skips
        // both the info box and payment variants.
        helpHeaders.data?.firstOrNull()?.let { firstHelp ->
            if (firstHelp is FormItem.LineItem) {
                bindHelp(firstHelp)
                return
            }
        }

        // The info box takes priority, and the payment variant runs only when there is no info
        // box. In both cases the model is skipped when both texts are FormSourceType.
        header.infoBox?.let { infoBox ->
            val text1 = textSourceOf(infoBox.title)
            val text2 = textSourceOf(infoBox.text)
            ProductInfoHeaderImageModel(text1, text2, colors, header.highResImage)
                .id("product_info_image")
                .addIf(text1 !is TextSource.FormSourceType || text2 !is TextSource.FormSourceType, this)
        } ?: header.optionPayment?.let {
            val firstInfoItem = header.additionalInfo?.getOrNull(0)
            val text1 = textSourceOf(firstInfoItem?.title)
            val lastInfoItem = header.additionalInfo?.getOrNull(2)
            val text2 = textSourceOf(lastInfoItem?.title)
            ProductInfoHeaderImageModel(text1, text2, colors, header.highResImage)
                .id("product_info_image")
                .addIf(text1 !is TextSource.FormSourceType || text2 !is TextSource.FormSourceType, this)
        }
    }

    private fun addRemainingOptions() {
        ListHeader(TextSource.StringResource(Strings.optionsHeader))
            .id("options_header")
            .addIf(options.data?.isNotEmpty() == true, this)

        // The count is read after the options header is added. For example, three earlier models
        // plus the header give 4.
        headerPosition = if (options.data?.isNotEmpty() == true) modelCountBuiltSoFar else 0
        options.data?.asSequence()
            ?.filter { it.id != MESSAGE_TO_DRIVER }
            ?.forEach(this::addOption)
    }

    private fun addSaveAsDefault() {
        // Without a city there is no footer, and dividerCallback is not called during this build.
        val city = currentCity ?: return
        val title = TextSource.StringResource(Strings.saveAsDefaultForCity, city)
        SaveAsDefaultModel(title, colors)
            .setOnSaveAsDefault { onSaveAsDefaultClicked() }
            .id("save_default")
            .addIf(options.data?.isNotEmpty() == true, this)

        // The count includes the footer just added. For example, headerPosition 4, five options
        // and the footer give 10.
        val footerPosition = if (options.data?.isNotEmpty() == true) {
            modelCountBuiltSoFar
        } else {
            0
        }

        dividerCallback(headerPosition, footerPosition)
    }

    // Changing the order of these calls moves the positions reported to dividerCallback.
    override fun buildModels() {
        addInfoPaymentHeader()
        addMessageToDriver()
        addInfoHeaders()
        addProductInfo()
        addRemainingOptions()
        addSaveAsDefault()
    }

    override fun onExceptionSwallowed(exception: RuntimeException) {
        super.onExceptionSwallowed(exception)
        // The option ids are joined with commas, or "none" when the options have no data.
        val options = options.data?.joinToString { it.id } ?: "none"
        Firebase.crashlytics.log(options)
        Firebase.crashlytics.recordException(exception)
    }

    companion object {
        private const val MESSAGE_TO_DRIVER = "A-TEXT"
    }
}
