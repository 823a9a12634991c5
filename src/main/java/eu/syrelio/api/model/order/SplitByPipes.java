package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a list of strings that travels as one string with the parts separated by '|'
 * (see {@link PipedStringToArrayConverter}).
 */
@JsonQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface SplitByPipes {
}
