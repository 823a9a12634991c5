/*
 * Shows a mandatory station-schedule option and writes the user's choice back to the order view
 * model. bindOption sets up the schedule view: it takes the product id from the first price
 * emission, subscribes to trip cards so the start and destination addresses stay current, and sets
 * the date from the stored value or today. Choices come back through applyChanges, which stores
 * either a schedule value or an empty value tagged with the option type, so type must be set in
 * bindOption before any change arrives. onDestroyView disposes the trip subscription.
 */
package eu.syrelio.features.maps.order.mandatory

import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.ProductOption
import android.os.Bundle
import app.theme.ProductColors
import app.delegate.createDisposable
import eu.syrelio.R
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionStationSchedule
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueSchedule
import eu.syrelio.api.model.order.StationScheduleDateTime
import eu.syrelio.databinding.MapItemMandatoryOptionScheduleBinding
import io.reactivex.disposables.Disposable
import app.network.ApiService

class MandatoryScheduleOptionFragment : MandatoryOptionFragment() {

    lateinit var type: String

    override val layoutId: Int
        get() = R.layout.map_item_mandatory_option_schedule

    private val optionBinding: MapItemMandatoryOptionScheduleBinding by bindOptionView(
        MapItemMandatoryOptionScheduleBinding::bind
    )

    lateinit var apiService: ApiService

    override fun bindOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Returns without binding when the option is not a station schedule, and type then stays
        // unset.
        val schedule = option.first as? OptionStationSchedule ?: return
        val scheduleValue = option.second as? OptionValueSchedule

        type = schedule.type

        optionBinding.scheduleView.listener = ::applyChanges
        optionBinding.scheduleView.apiService = apiService
        // blockingFirst waits for the first price item on the calling thread, and the !! throws if
        // that item carries no data.
        optionBinding.scheduleView.productId =
            orderViewModel.getPriceFlow().blockingFirst().data!!.id
        optionBinding.scheduleView.addressType = schedule.addressType
        // Each trip emission replaces both addresses and falls back to Address.empty when an
        // address is null.
        tripDisposable = orderViewModel.getCardsStreamValue().subscribe { trip ->
            val start = trip.start.address

            optionBinding.scheduleView.start = start ?: Address.empty

            val stop = trip.destination.address

            optionBinding.scheduleView.destination = stop ?: Address.empty
        }
        optionBinding.scheduleView.setDateOrToday(scheduleValue?.value?.date?.toLocalDate())
    }

    private var tripDisposable: Disposable by createDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        tripDisposable.dispose()
    }

    override fun onColorsChanged(colors: ProductColors) {
        optionBinding.scheduleView.setColors(colors)
    }

    /**
     * A null schedule clears the option by storing OptionValueEmpty with this option's id and the
     * type captured in bindOption.
     */
    private fun applyChanges(schedule: StationScheduleDateTime?) {
        orderViewModel.putOptionValue(
            key = id,
            value = schedule
                ?.let { OptionValueSchedule(id, it) }
                ?: OptionValueEmpty(id, type)
        )
    }

    companion object {
        /**
         * Puts the option id into the arguments bundle under the key "id".
         */
        fun newInstance(id: String): MandatoryScheduleOptionFragment {
            val fragment = MandatoryScheduleOptionFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
