/*
 * A screen lists points of interest around the address passed in the intent and returns the one
 * the user taps. onCreate shows the layout, gives the position to the view model and builds a
 * controller with a selection callback and a reload action. It then feeds each list the view model
 * emits into the controller. A tap tracks an analytics event, sets RESULT_OK with the address and
 * finishes.
 */
package eu.syrelio.features.poi

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import eu.syrelio.api.model.order.Address
import eu.syrelio.databinding.ActivityPoisBinding
import eu.syrelio.forms.DividerItemDecoration
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Titled
import results.BaseActivity

class PoiActivity : BaseActivity(), Titled {

    @Inject
    lateinit var poiRepository: PoiSuggestionsViewModel

    lateinit var controller: PoiController

    // Inflated on first access and cached afterwards
    private val binding by object : ReadOnlyProperty<Activity, ActivityPoisBinding> {
        private var binding: ActivityPoisBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityPoisBinding {
            binding?.let { return it }
            val parent = thisRef.findViewById<ViewGroup>(android.R.id.content)
            return ActivityPoisBinding.inflate(thisRef.layoutInflater, parent, false).also { binding = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast throws if the "position" extra is missing, which createIntent always supplies.
        val address: Address = intent.getSerializableExtra("position") as Address
        // The position is set before observePois() is subscribed below.
        poiRepository.setPosition(address)

        // The second lambda makes the controller's reload action ask the view model to reload.
        controller = PoiController(::returnSelectedAddress) {
            poiRepository.reload()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this))

        // The subscription is kept in destroyDisposables alongside the activity's other
        // subscriptions.
        destroyDisposables += poiRepository.observePois().subscribe { pois ->
            controller.setPois(pois)
        }
    }

    /**
     * The up button finishes without setResult, so the caller receives RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun returnSelectedAddress(address: Address) {
        Analytics.trackEvent(AnalyticsCategory.ORDER, "POI_SELECTED")

        val resultIntent = Intent().apply {
            // Callers must read the selection under the "address" key.
            putExtra("address", address)
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        fun createIntent(context: Context, position: Address): Intent {
            return Intent(context, PoiActivity::class.java)
                    .putExtra("position", position)
        }
    }
}
