package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.OptionInfoBox
import app.util.collapseWhitespace

/**
 * Returns null when the product has no usable warning.
 */
fun getWarningText(draft: DraftOrder) = findWarningText(draft)

// Returns the collapsed text of the product's first non-empty "WARN" info box, if any.
private fun findWarningText(draft: DraftOrder): String? {
    // A missing product or option list gives null.
    return draft
            .getProduct()
            ?.allOptions
            .orEmpty()
            .filterIsInstance<OptionInfoBox>()
            .filter { it.importance.equals("WARN", ignoreCase = true) }
            .mapNotNull { option -> option.text.collapseWhitespace().takeIf { it.isNotEmpty() } }
            .firstOrNull()
}
