@file:JvmName("CallingCodeMappers")

package app.callingcode

import eu.syrelio.api.model.ApiCallingCodeInfo
import eu.syrelio.data.callingcodes.CacheCallingCodeInfo

/*
 * Kotlin forms of the calling code mappers in CallingCodeMappersKt.
 */

/** The cached form of a calling code from the backend. */
fun ApiCallingCodeInfo.toCacheModel(): CacheCallingCodeInfo = CallingCodeMappersKt.toCacheModel(this)

/** The calling code of a cached entry, with its country. */
fun CacheCallingCodeInfo.toDomainModel(): CallingCodeInfo = CallingCodeMappersKt.toDomainModel(this)
