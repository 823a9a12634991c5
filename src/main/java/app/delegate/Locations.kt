/*
 * Each function passes its receiver straight to the LocationKt function of the same name: Location
 * or Address to PointLatLng, Location to LocatedPoint.
 */
@file:JvmName("LocationExtensions")

package app.delegate

import android.location.Location
import app.map.model.LocatedPoint
import app.map.model.PointLatLng
import eu.syrelio.api.model.order.Address

/* Kotlin forms of the conversions in LocationKt. */

fun Location.toLatLng(): PointLatLng = LocationKt.toLatLng(this)

fun Address.toLatLng(): PointLatLng = LocationKt.toLatLng(this)

fun Location.toLocationAccuracy(): LocatedPoint = LocationKt.toLocationAccuracy(this)
