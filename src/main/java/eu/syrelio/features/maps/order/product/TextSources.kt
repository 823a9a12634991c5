package eu.syrelio.features.maps.order.product

import app.ui.text.TextSource

/**
 * The text as a plain text source; a missing or empty text gives the empty source.
 */
internal fun textSourceOf(text: String?): TextSource =
    if (text.isNullOrEmpty()) TextSource.Empty else TextSource.Plain(text)
