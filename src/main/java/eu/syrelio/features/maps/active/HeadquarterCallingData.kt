/*
 * Holds a phone number and a support ID together, with fixed JVM getter names.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.features.support.SupportId
import app.ui.PhoneNumber

internal data class HeadquarterCallingData(
    @get:JvmName("getPhoneNumber") val phoneNumber: PhoneNumber,
    @get:JvmName("getSupportId") val supportId: SupportId
)
