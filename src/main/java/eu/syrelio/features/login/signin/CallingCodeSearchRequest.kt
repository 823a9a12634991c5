package eu.syrelio.features.login.signin

import app.callingcode.CallingCode
import app.country.Alpha2CountryCode

/**
 * What to look a calling code up by: a calling code already known (typed or stored), or the
 * country of the device or SIM.
 */
sealed class CallingCodeSearchRequest {

    data class ByCallingCode(val callingCode: CallingCode) : CallingCodeSearchRequest()

    data class ByCountry(val countryCode: Alpha2CountryCode) : CallingCodeSearchRequest()
}
