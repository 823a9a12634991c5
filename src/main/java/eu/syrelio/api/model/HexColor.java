/*
 * Declares a runtime Moshi qualifier annotation that marks values so Moshi picks an adapter
 * registered for it. It also holds a NONE constant, repeated on a nested Companion reached through
 * the companion field.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface HexColor {
    public static final int NONE = 16777215;
    public static final Companion companion = Companion.INSTANCE;

    static final class Companion {
        public static final int NONE = 16777215;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

}
