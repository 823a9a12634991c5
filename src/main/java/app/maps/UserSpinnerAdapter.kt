/*
 * Feeds a spinner with one row per user plus an optional trailing footer row, each inflated fresh
 * from binding classes. Closed views use an inflater from the parent's context, while drop-down
 * rows use the themed helper's inflater, so setDropDownViewTheme affects only the drop-down.
 * Replacing users refreshes the spinner.
 */
package app.maps

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.ThemedSpinnerAdapter
import app.binding.LinearBinding
import app.binding.NavigationHeaderBinding
import eu.syrelio.api.model.user.User

class UserSpinnerAdapter(context: Context) : BaseAdapter(),
    ThemedSpinnerAdapter {
    private val dropDownHelper: ThemedSpinnerAdapter.Helper = ThemedSpinnerAdapter.Helper(context)
    var showFooter: Boolean = true
    /**
     * Assigning a new list calls notifyDataSetChanged so the spinner redraws.
     */
    var users: List<User> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        // An empty list shows nothing, not even the footer.
        if (this.users.isEmpty()) {
            return 0
        }
        // E.g. 3 users with the footer give 4 rows: positions 0–2 are users and 3 is the footer.
        return this.users.size + if (this.showFooter) 1 else 0
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The item is the position itself, not a User.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemViewType(position: Int): Int {
        // Type 2 is a user row and type 1 the footer at index users.size; any position past that
        // throws, so callers must stay within getCount.
        return if (position < this.users.size) {
            2
        } else if (position == this.users.size) {
            1
        } else {
            throw IllegalArgumentException("$position not valid with ${this.users.size} users")
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is not reused; each call inflates a new view.
        return when (getItemViewType(position)) {
            1 -> createFooterView(parent, LayoutInflater.from(parent.context))
            2 -> createUserView(position, parent, LayoutInflater.from(parent.context))
            else -> throw IllegalArgumentException()
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownViewInflater =
            this.dropDownHelper.dropDownViewInflater
        return when (getItemViewType(position)) {
            1 -> createFooterView(parent, dropDownViewInflater)
            2 -> createUserView(position, parent, dropDownViewInflater)
            else -> throw IllegalArgumentException()
        }
    }

    override fun setDropDownViewTheme(theme: Resources.Theme?) {
        this.dropDownHelper.setDropDownViewTheme(theme)
    }

    override fun getDropDownViewTheme(): Resources.Theme? = this.dropDownHelper.getDropDownViewTheme()

    private fun createUserView(position: Int, parent: ViewGroup, inflater: LayoutInflater): View {
        val user: User = this.users[position]
        val binding = NavigationHeaderBinding.inflateAndAttach(inflater, parent, false)
        binding.header.setUserData(user)
        return binding.root
    }

    private fun createFooterView(parent: ViewGroup, inflater: LayoutInflater): View {
        return LinearBinding.inflateAndAttach(inflater, parent, false).root
    }
}
