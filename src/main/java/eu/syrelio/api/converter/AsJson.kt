package eu.syrelio.api.converter

/**
 * Marks a Retrofit parameter (query, path, field, header) whose value is sent as its JSON text, as
 * Moshi writes it (see app.converter.AsJsonConverterFactory).
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class AsJson
