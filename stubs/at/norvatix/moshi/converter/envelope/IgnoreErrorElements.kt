// Stand-in for IgnoreErrorElements of the vendor's Moshi converter library (at.norvatix), which no
// registry serves: the JSON qualifier that marks a collection property whose unparseable elements
// moshi.collections.CollectionJsonAdapterFactory skips.
package at.norvatix.moshi.converter.envelope

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class IgnoreErrorElements
