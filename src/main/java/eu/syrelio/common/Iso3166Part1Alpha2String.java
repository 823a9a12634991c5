package eu.syrelio.common;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An ISO 3166-1 alpha-2 country code represented a string type.
 */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Iso3166Part1Alpha2String { }
