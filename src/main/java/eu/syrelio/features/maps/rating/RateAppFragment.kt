/*
 * Shows a prompt asking the user to rate the app, filled with the app's own icon and label read
 * from the package manager. Both buttons end the prompt in the same way: they record the choice in
 * the injected RatingReminder and send the shared map view model to the products screen. Rating
 * opens a store page and marks rating done, while postponing records the prompt time.
 */
package eu.syrelio.features.maps.rating

import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import app.core.LayoutIds
import app.core.Strings
import eu.syrelio.databinding.FragmentPromptRateAppBinding
import eu.syrelio.features.maps.MapBaseFragment
import eu.syrelio.features.maps.MapEvent
import eu.syrelio.features.maps.MapViewModel
import eu.syrelio.viewmodels.suppliers.getRootFragmentViewModel
import io.reactivex.Observable
import javax.inject.Inject
import app.maps.MapStateSource
import app.network.BackendApi

class RateAppFragment : MapBaseFragment(), MapStateSource {

    @Inject
    lateinit var tracker: BackendApi

    @Inject
    lateinit var promptStorage: RatingReminder

    private val binding: FragmentPromptRateAppBinding by lifecycleBinder(FragmentPromptRateAppBinding::bind)

    private val viewModel: MapViewModel by lazy(viewModels::getRootFragmentViewModel)

    override val layoutId: Int get() {
        return LayoutIds.PROMPT_RATE_APP
    }

    /**
     * Always emits a single false and completes, so this screen contributes a constant false as
     * its map state.
     */
    override fun observeState(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packageManager = requireContext().packageManager

        // Set icon
        val iconDrawable = packageManager.getApplicationIcon(requireContext().packageName)
        Glide.with(this).load(iconDrawable).circleCrop().into(binding.icon)

        // Set title
        val flags = PackageManager.GET_META_DATA
        val packageInfo = packageManager.getApplicationInfo(requireContext().packageName, flags)
        // The label is read through its resource ID, so the title follows the current locale.
        val appTitle = getString(packageInfo.labelRes)

        binding.rateAppTitle.text = getString(Strings.RATE_APP_MESSAGE, appTitle)

        binding.rateButton.setOnClickListener {
            openAppStore()
        }

        binding.nextTimeButton.setOnClickListener {
            promptStorage.recordPromptTime()
            viewModel.showScreen(MapEvent.Products())
        }
    }

    private fun openAppStore() {
        with (requireActivity()) {
            // If no activity handles the store intent, the fallback intent is started instead; an
            // ActivityNotFoundException from the fallback is not caught here.
            try {
                startActivity(RationaleHelper.appStoreIntent(this))
            } catch (e: ActivityNotFoundException) {
                startActivity(RationaleHelper.fallbackIntent(this))
            }

            // Rating counts as done once either intent starts, whether or not the user actually
            // submits a rating.
            promptStorage.markRatingDone()
            viewModel.showScreen(MapEvent.Products())
        }
    }

    companion object
}
