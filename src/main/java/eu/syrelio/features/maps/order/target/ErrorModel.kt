/*
 * An Epoxy model that inflates the layout given as `errorCode` and makes its retry view call an
 * optional callback. Equality and hash combine Epoxy's base model fields with the layout id, so
 * models differing only in layout are diffed as changed. The holder looks up the retry view when
 * it is bound.
 */
package eu.syrelio.features.maps.order.target

import android.view.View
import android.view.ViewParent
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.ResourceIds

internal class ErrorModel(
    @LayoutRes private val errorCode: Int,
    private val retryCallback: (() -> Unit)?) :
    EpoxyModelWithHolder<ErrorModel.Holder>() {
    override fun getDefaultLayout(): Int {
        return errorCode
    }

    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // With a null callback the retry view stays clickable but does nothing.
        holder.actionRetry.setOnClickListener { retryCallback?.invoke() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false
        return if (!super.equals(other)) false else errorCode == (other as ErrorModel).errorCode
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + errorCode
        return result
    }

    class Holder : EpoxyHolder() {
        lateinit var actionRetry: View

        override fun bindView(itemView: View) {
            // Throws if the given layout has no view with the retry id.
            actionRetry = ViewCompat.requireViewById(itemView, ResourceIds.actionRetry)
        }
    }
}
