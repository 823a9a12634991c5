/*
 * Shows the order history as two tabs, finished orders and preorders, but only after the injected
 * gate's password check completes, and an error closes the screen. The pager is built in the
 * success callback, which also applies the launch extras: preorder mode opens the second tab, and
 * an order id opens that order's detail screen for a result. A specific result from that screen
 * rebuilds the pager so both lists load again. The view binding is inflated lazily on first access
 * and cached.
 */
package eu.syrelio.features.menu.history.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.binding.ActivityHistoryListBinding
import app.core.ColorIds
import app.core.Strings
import app.history.presenter.HistoryPasswordGate
import eu.syrelio.features.main.map.OrderState
import eu.syrelio.features.menu.history.detail.HistoryDetailActivity
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Titled
import results.BaseActivity2

class HistoryListActivity : BaseActivity2(), Titled {

  private val binding by BindingDelegate()
  /**
   * Starts as an already disposed placeholder, so onDestroy can dispose it even if no subscription
   * replaced it.
   */
  private var disposable: Disposable = Disposables.disposed()

  @Inject lateinit var verification: HistoryPasswordGate

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, HistoryListActivity::class.java)
    }

    fun createOrderIntent(context: Context, orderId: String): Intent {
      return Intent(context, HistoryListActivity::class.java)
        .putExtra("order_id", orderId)
    }

    fun createPreorderIntent(context: Context): Intent {
      return createIntent(context)
          .putExtra("preorderMode", true)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(binding.root)
      onContentViewSet()
      val selectedTextColor = getColor(ColorIds.colorSlot02)
      // Selected and unselected colors are the same, so a tab's text color does not change on
      // selection.
      binding.tabLayout.setTabTextColors(selectedTextColor, selectedTextColor)
      // Until this check completes, the pager has no adapter and shows no lists.
      disposable = verification.checkPassword().subscribe(Action { setupPager() }, { finish() })
  }

  private fun setupPager() {
    binding.viewPager.adapter = HistoryPagerAdapter(supportFragmentManager, this)
    binding.tabLayout.setupWithViewPager(binding.viewPager)
    if (intent.getBooleanExtra("preorderMode", false)) {
      // Index 1 is the preorder tab, matching the adapter's position order.
      binding.viewPager.currentItem = 1
    }

    val orderId: String? = intent.getStringExtra("order_id")
    if (orderId != null) {
      val orderIntent = HistoryDetailActivity.newIntent(this, orderId)!!
      startActivityForResult(orderIntent, 1215)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      if (requestCode == 1215) {
          if (resultCode == -11) {
              // Rebuild the pager so that the lists are loaded again
              binding.viewPager.adapter = HistoryPagerAdapter(supportFragmentManager, this)
          }
          // Results for request 1215, started in setupPager, are consumed here and never passed to
          // the superclass.
          return
      }
      super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposable.dispose()
  }

  private class HistoryPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? {
      // Position 0 is finished orders, and any other position, in practice 1, is preorders.
      return if (position == 0) context.getString(Strings.historyTabDone) else context.getString(Strings.historyTabPreorders)
    }

    override fun getItem(position: Int): Fragment {
      return if (position == 0) HistoryListFragment.newInstance(OrderState.DONE) else HistoryListFragment.newInstance(OrderState.PRE_ORDER)
    }

  }

  private class BindingDelegate : ReadOnlyProperty<Activity, ActivityHistoryListBinding> {

    private var binding: ActivityHistoryListBinding? = null

    /**
     * The first call inflates against the content view only for layout params, without attaching.
     * setContentView in onCreate attaches the root, and later calls reuse the cached instance.
     */
    override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityHistoryListBinding {
      binding?.let { return it }
      val activityRootView = thisRef.findViewById<ViewGroup>(android.R.id.content)
      val layoutInflater = thisRef.layoutInflater

      return ActivityHistoryListBinding.inflate(layoutInflater, activityRootView, false)
          .also { binding = it }
    }
  }
}
