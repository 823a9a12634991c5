/*
 * Epoxy model for one payment line: a text value, an optional icon and an optional click action.
 * When Epoxy rebinds a holder that showed a model with the same id, only the text or icon that
 * differs from the previous option is bound again. Equality and hash cover the option and the
 * color state but not the click listener, so a new listener alone doesn't count as a change when
 * diffing.
 */
package eu.syrelio.features.maps.active

import android.view.View
import android.view.ViewParent
import app.theme.ProductColors
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding.ImageTextItemBinding
import eu.syrelio.forms.FormItem
import com.bumptech.glide.Glide
import eu.syrelio.R
import app.ui.text.bindText

internal class PaymentLineModel(private val option: FormItem.LineItem) :
    EpoxyModelWithHolder<PaymentLineModel.PaymentLineHolder>() {
    private var clickListener: (() -> Unit)? = null
    /**
     * Taken into equality and hashing; the binding code doesn't read it.
     */
    private var state: ProductColors = ProductColors.TimeWindowDefaults.defaults()

    /**
     * bindView fills the binding before any bind call uses it.
     */
    internal class PaymentLineHolder : EpoxyHolder() {
        lateinit var binding: ImageTextItemBinding
        override fun bindView(itemView: View) {
            binding = ImageTextItemBinding.bind(itemView)

        }
    }

    override fun createNewHolder(parent: ViewParent): PaymentLineHolder {
        return PaymentLineHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.image_text_item
    }

    /**
     * Returning the layout id lets Epoxy recycle views between models that share this layout.
     */
    override fun getViewType(): Int {
        return R.layout.image_text_item
    }

    /**
     * A null previous option binds everything; otherwise only a changed value or icon is rebound,
     * e.g. a new amount with the same icon skips the icon load.
     */
    private fun bindItem(binding: ImageTextItemBinding, previousOption: FormItem.LineItem?) {
        val textSource = option.value

        if (previousOption == null || previousOption.value != textSource) {
            val view = binding.value
            bindText(view, textSource)
        }

        val icon = option.icon
        if (previousOption == null || previousOption.icon != icon) {
            binding.icon.visibility = if (icon != null) View.VISIBLE else View.GONE
            Glide.with(binding.icon)
                .load(icon)
                .into(binding.icon)
        }
        // The listener is reset on every bind, so a line that turns read-only loses its action at
        // once.
        if (option.isReadOnly || !option.isClickable) {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        } else {
            // The lambda reads clickListener at click time, so a later setClickListener takes
            // effect without a rebind; setting a listener makes the view clickable again.
            binding.root.setOnClickListener { clickListener?.invoke() }
        }
    }

    override fun bind(holder: PaymentLineHolder) {
        bindItem(holder.binding, null)
    }

    /**
     * A different id falls back to Epoxy's default, which does a full bind; the same id is taken
     * to mean the previous model was a PaymentLineModel.
     */
    override fun bind(holder: PaymentLineHolder, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel.id() != id()) {
            super.bind(holder, previouslyBoundModel)
            return
        }
        bindItem(holder.binding, (previouslyBoundModel as PaymentLineModel).option)
    }

    fun setState(state: ProductColors) {
        this.state = state
    }

    /**
     * Returns the model itself so calls can be chained.
     */
    fun setClickListener(listener: (() -> Unit)?): PaymentLineModel {
        clickListener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != PaymentLineModel::class.java) return false
        if (!super.equals(other)) return false

        other as PaymentLineModel

        if (option != other.option) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Built from the same fields as equals, keeping equal models' hashes equal.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + option.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }


}
