package stations

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.core.Strings
import app.maps.LocationResponse
import eu.syrelio.api.model.Station
import eu.syrelio.databinding.ActivityStationSelectionBinding
import eu.syrelio.features.map.GeoUtils
import app.map.model.PointLatLng
import stationselection.StationSelectionPresenter

/**
 * The station selection screen as StationSelectionPresenter drives it: the list (menu open) or the
 * map (menu closed), the search field and its button, and the details of the station picked.
 * Typed text goes to the presenter, which searches once the typing pauses; the search button sends
 * the current text again. [onStationSelected] receives the station the user settles on.
 */
class StationSelectionView(
    private val binding: ActivityStationSelectionBinding,
    private val presenter: StationSelectionPresenter,
    private val onStationSelected: (Station) -> Unit
) {

    private val sheet = binding.bottomSheet

    init {
        sheet.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                presenter.setSearchText(s?.toString().orEmpty())
            }
        })
        sheet.searchButton.setOnClickListener {
            presenter.setSearchText(sheet.searchText.text.toString())
        }
    }

    /** The station the user settled on. */
    fun showStation(station: Station) {
        onStationSelected(station)
    }

    /** List mode: the stations as a list, with the search. */
    fun showMenuOpen() {
        binding.list.visibility = View.VISIBLE
        sheet.searchText.visibility = View.VISIBLE
        sheet.searchButton.visibility = View.VISIBLE
    }

    /** Map mode: the list and the search are hidden. */
    fun showMenuClosed() {
        binding.list.visibility = View.GONE
        sheet.searchText.visibility = View.GONE
        sheet.searchButton.visibility = View.GONE
    }

    fun enableSearch() {
        sheet.searchButton.isEnabled = true
    }

    fun disableSearch() {
        sheet.searchButton.isEnabled = false
    }

    /** Clears the search field (which also sends the empty text to the presenter). */
    fun resetSearch() {
        sheet.searchText.setText("")
    }

    /**
     * The station picked: its name, its distance from the user when a location fix is known, and
     * the button that confirms it.
     */
    fun showStationDetails(station: Station, location: LocationResponse) {
        sheet.stationName.text = station.name
        if (location is LocationResponse.LocationFix) {
            val context = sheet.stationDistance.context
            val meters = GeoUtils.INSTANCE.distanceKm(
                PointLatLng(station.latitude, station.longitude),
                location.point
            ) * 1000.0
            // Up to 1000 m in metres, above that in kilometres (as the station list shows them).
            sheet.stationDistance.text = if (meters <= 1000.0) {
                context.getString(Strings.distanceMeters, meters)
            } else {
                context.getString(Strings.distanceKilometers, meters / 1000.0)
            }
            sheet.stationDistance.visibility = View.VISIBLE
        } else {
            sheet.stationDistance.visibility = View.GONE
        }
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.isEnabled = true
    }
}
