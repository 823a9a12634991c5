/*
 * This is the RecyclerView holder base class; each subclass fills its item view in bind().
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  abstract fun bind()

  companion object
}
