/*
 * Binds the product picker fragment's root view to its generated MapFragmentProductPickerBinding
 * without inflating anything new.
 */
package eu.syrelio.features.maps.order.product

import android.view.View
import eu.syrelio.databinding.MapFragmentProductPickerBinding

internal object MapBinder : (View) -> MapFragmentProductPickerBinding {

    override fun invoke(view: View): MapFragmentProductPickerBinding {
        return MapFragmentProductPickerBinding.bind(view)
    }
}
