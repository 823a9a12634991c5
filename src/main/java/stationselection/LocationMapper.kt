package stationselection

import app.map.model.PointLatLng
import eu.syrelio.api.model.Station
import eu.syrelio.common.brandingconfig.BrandingLocation

/**
 * The map points of the station selection screen: a station's position and the branding's default
 * location.
 */
object LocationMapper {

    fun fromStation(station: Station): PointLatLng = PointLatLng(station.latitude, station.longitude)

    fun fromBranding(location: BrandingLocation): PointLatLng = PointLatLng(location.latitude, location.longitude)
}
