package eu.syrelio.api.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Marks a LocalDateTime that travels with seconds ("dd.MM.yyyy HH:mm:ss") instead of the usual
 * "dd.MM.yyyy HH:mm".
 */
@JsonQualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class WithSeconds
