/*
 * Renders one driver's header row as an Epoxy model, with the driver image, the headquarter as
 * title and the name as subtitle. An add-favorite button appears only while the driver's status is
 * not favorite. Epoxy builds the holder for the driverInfo layout, and bindView sets up the
 * binding before bind fills it. The click action is set with setOnAddFavoriteClicked, which
 * returns the model so it can be chained before id and addTo. Equality covers driverInfo but not
 * the listener.
 */
package eu.syrelio.features.maps.active

import android.view.View
import android.view.ViewParent
import app.binding.ButtonImageBinding
import app.core.DrawableIds
import app.core.LayoutIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import syvano.DriverInfo

internal class DriverModel(private val driverInfo: DriverInfo) : EpoxyModelWithHolder<DriverModel.DriverInfoHolder>()
{
    /**
     * Stays null until setOnAddFavoriteClicked is called, and a click does nothing while it is
     * null.
     */
    private var addFavoriteListener: (() -> Unit)? = null

    override fun bind(holder: DriverInfoHolder)
    {
        super.bind(holder)

        val binding = holder.binding

        // The placeholder shows while the image loads or when it has no source, and the result is
        // cropped to a circle.
        Glide.with(binding.icon).load(this.driverInfo.driverImage).placeholder(DrawableIds.drawableIcon41).circleCrop().into(binding.icon)
        binding.titleText.setText(this.driverInfo.headquarter)
        binding.subtitleText.setText(this.driverInfo.name)

        // GONE takes the button out of the layout, so it reserves no space for favorite drivers.
        binding.actionAddFavorite.visibility = if (FavoriteStatusKt.isNotFavorite(this.driverInfo.favoriteStatus)) View.VISIBLE else View.GONE
        binding.actionAddFavorite.setOnClickListener(this::handleAddFavoriteClick)
    }

    private fun handleAddFavoriteClick(v: View?)
    {
        // The field is read when the click happens, so a listener set after bind still takes
        // effect.
        this.addFavoriteListener?.invoke()
    }

    override fun createNewHolder(parent: ViewParent): DriverInfoHolder
    {
        return DriverInfoHolder()
    }

    override fun getDefaultLayout(): Int
    {
        return LayoutIds.driverInfo
    }

    /**
     * Epoxy uses this to diff models. A change in driverInfo makes the models unequal and the row
     * rebinds, but a new listener alone does not.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as DriverModel

        if (this.driverInfo != other.driverInfo) return false

        return true
    }

    override fun hashCode(): Int =
        super.hashCode() * 31 + driverInfo.hashCode()

    fun setOnAddFavoriteClicked(listener: () -> Unit): DriverModel
    {
        this.addFavoriteListener = listener
        return this
    }

    class DriverInfoHolder : EpoxyHolder()
    {
        /**
         * Set in bindView. Reading it before Epoxy calls bindView throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: ButtonImageBinding

        override fun bindView(itemView: View)
        {
            this.binding = ButtonImageBinding.bind(itemView)
        }
    }
}
