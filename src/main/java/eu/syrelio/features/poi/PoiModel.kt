/*
 * An Epoxy model draws one point-of-interest row from an address, showing its first two short
 * display lines and forwarding taps to onClick. equals and hashCode compare only the address on
 * top of the superclass state, so two models with the same address count as equal even if their
 * click lambdas differ.
 */
package eu.syrelio.features.poi

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.R
import eu.syrelio.api.model.order.Address
import app.binding.ImageDetailBinding

class PoiModel(private val address: Address, private val onClick: (() -> Unit)?) : EpoxyModelWithHolder<PoiModel.ViewHolder>() {
    override fun bind(h: ViewHolder) {
        super.bind(h)
        val binding = h.binding
        val lines = address.shortDisplayLines
        // firstOrNull and getOrNull(1) yield null instead of throwing when there are fewer lines.
        binding.priceText.setText(lines.firstOrNull())
        binding.subtitleText.setText(lines.getOrNull(1))
        // The listener is set again on every bind, so a recycled row always calls this model's
        // onClick.
        binding.root.setOnClickListener(::onItemClicked)
    }

    private fun onItemClicked(view: View) {
        // A null onClick makes the row's tap do nothing.
        onClick?.invoke()
    }

    override fun getDefaultLayout(): Int = R.layout.image_detail

    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PoiModel

        // onClick is left out of the comparison, so a changed lambda alone does not make the model
        // differ.
        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    override fun toString(): String = "PoiModel(address=$address, onClick=$onClick)"

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: ImageDetailBinding
            private set

        override fun bindView(itemView: View) {
            // The binding exists only after Epoxy attaches the holder to its item view.
            binding = ImageDetailBinding.bind(itemView)
        }
    }
}
