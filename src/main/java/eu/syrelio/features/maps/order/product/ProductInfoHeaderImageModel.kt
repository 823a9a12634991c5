/*
 * An Epoxy model for a product header. bind loads the high-res image with Glide and paints the
 * root with a TriangleDrawable. The fill is the product background colour, or the theme's
 * colorPrimary when that colour holds the 0xFFFFFF marker. It also tints and fills the title and
 * subtitle (hiding blank ones), sets the click action and shows an optional tinted icon. Equality
 * and hash cover only the five constructor values. The holder's binding is created in bindView
 * before bind reads it.
 */
package eu.syrelio.features.maps.order.product

import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import androidx.core.view.isVisible
import app.binding.ProductInfoHeaderImageBinding
import app.color.ColorTinter
import app.theme.ProductColors
import app.core.LayoutIds
import com.bumptech.glide.Glide
import app.ui.ViewClickKt
import app.ui.text.TextSource
import app.ui.text.bindText
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

public data class ProductInfoHeaderImageModel(
    val title: TextSource,
    val subtitle: TextSource,
    val colors: ProductColors,
    val productImageHighRes: String? = null,
    val showIcon: Boolean = false
) : EpoxyModelWithHolder<ProductInfoHeaderImageModel.ProductInfoHeaderImageHolder>() {

    /**
     * Set through setOnClickListener and left out of equals/hashCode, so changing only the
     * listener is no model change for Epoxy diffing.
     */
    private var onClickListener: (() -> Unit)? = null

    override fun createNewHolder(parent: ViewParent) = ProductInfoHeaderImageHolder()

    override fun getDefaultLayout(): Int {
        return LayoutIds.productInfoHeaderImage
    }

    override fun bind(holder: ProductInfoHeaderImageHolder) {
        super.bind(holder)
        with(holder.binding) {
            // placeholder(null) means no placeholder drawable is shown while the image loads.
            Glide.with(image).load(productImageHighRes).placeholder(null).into(image)

            // 0xFFFFFF (no alpha) falls back to the background color from the theme
            val bgColor = if (colors.backgroundColor == 0xFFFFFF) {
                val tv = TypedValue()
                val theme = root.context.theme
                // resolveRefs is true, so tv.data holds the resolved colour value rather than a
                // resource reference.
                theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, tv, true)
                tv.data
            } else {
                colors.backgroundColor
            }
            root.background = TriangleDrawable().apply {
                setBaseColor(bgColor)
            }

            ColorTinter.tintText(value1, colors.textColor)
            ColorTinter.tintText(value2, colors.textColor)

            val title = value1
            val subtitle = value2

            title.bindText(this@ProductInfoHeaderImageModel.title)
            // Visibility is checked after binding, so it reflects the resolved text.
            title.isVisible = !title.text.isBlank()

            subtitle.bindText(this@ProductInfoHeaderImageModel.subtitle)
            subtitle.isVisible = !subtitle.text.isBlank()
            ViewClickKt.setClickAction(root, onClickListener)

            icon.isVisible = showIcon
            ColorTinter.tint(icon, colors.textColor)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductInfoHeaderImageModel) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (colors != other.colors) return false
        if (productImageHighRes != other.productImageHighRes) return false
        if (showIcon != other.showIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + (productImageHighRes?.hashCode() ?: 0)
        result = 31 * result + showIcon.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductInfoHeaderImageModel(title=$title, subtitle=$subtitle, colors=$colors, productImageHighRes=$productImageHighRes, showIcon=$showIcon)"
    }

    /**
     * Returns this so the call can be chained while building models.
     */
    public fun setOnClickListener(onClickListener: () -> Unit): ProductInfoHeaderImageModel {
        this.onClickListener = onClickListener
        return this
    }

    public class ProductInfoHeaderImageHolder : EpoxyHolder() {
        /**
         * Assigned in bindView; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        public lateinit var binding: ProductInfoHeaderImageBinding

        override fun bindView(view: View) {
            binding = ProductInfoHeaderImageBinding.bind(view)
        }
    }
}
