package app.ui.list

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder : RecyclerView.v_2() {

  /**
   * Each subclass supplies its own binding; no arguments are passed in.
   */
  abstract fun bind()

  companion object
}
