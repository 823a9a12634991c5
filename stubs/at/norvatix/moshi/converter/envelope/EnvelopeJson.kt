// Stand-in for EnvelopeJson of the vendor's Moshi converter library (at.norvatix), which no registry
// serves: the JSON qualifier that marks a value sent wrapped in an object under one key, e.g.
// "overview_polyline": {"points": "..."} or "min_version": {"android": "12.7.0"}.
// EnvelopeJsonAdapterFactory (beside it) unwraps and wraps such values.
package at.norvatix.moshi.converter.envelope

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class EnvelopeJson(
    /** Key of the enclosing object that holds the value. */
    val value: String
)
