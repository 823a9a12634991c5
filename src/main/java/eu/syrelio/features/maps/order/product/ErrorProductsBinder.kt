/*
 * Binds an existing view to IncludeErrorProductsBinding; the view must already contain that
 * layout.
 */
package eu.syrelio.features.maps.order.product

import android.view.View
import databinding.IncludeErrorProductsBinding

internal object ErrorProductsBinder : (View) -> IncludeErrorProductsBinding {

    override fun invoke(view: View): IncludeErrorProductsBinding {
        return IncludeErrorProductsBinding.bind(view)
    }
}
