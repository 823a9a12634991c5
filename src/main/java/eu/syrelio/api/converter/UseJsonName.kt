package eu.syrelio.api.converter

/**
 * Marks a Retrofit parameter holding an enum constant that is sent under the name its
 * com.squareup.moshi.Json annotation gives, not the constant's own name (see
 * app.converter.UseJsonNameConverterFactory).
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class UseJsonName
