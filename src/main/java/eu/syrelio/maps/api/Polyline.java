/*
 * Moshi JSON qualifier with no members, kept at runtime so Moshi can match qualified adapters.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Polyline {
}
