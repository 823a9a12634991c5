package eu.syrelio.api.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Marks a value whose nulls are written as JSON null even when the writer leaves nulls out (see
 * adapters.SerializeNullsSkipFactory).
 */
@JsonQualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNulls
