/*
 * Retrofit converter factory that turns Waypoint parameters into "lat,lng" text with six decimal
 * places; other parameter types are left to later factories.
 */
package routing;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import location.Waypoint;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LatLngConverterFactory extends Converter.Factory {
    private static final String toQueryString(Waypoint waypoint) {
        // Locale.US keeps the decimal separator a dot, so it cannot be confused with the comma
        // between the two numbers. Example: latitude 52.5 and longitude 13.4 give
        // 52.500000,13.400000.
        Locale locale = Locale.US;
        String format = "%.6f,%.6f";
        Object[] args = new Object[]{waypoint.latitude, waypoint.longitude};
        String formatted = String.format(locale, format, Arrays.copyOf(args, 2));
        return formatted;
    }

    @Override
    public Converter stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        if(!Intrinsics.areEqual(type, Waypoint.class)) {
            // Returning null tells Retrofit this factory does not handle the type, so it asks the
            // next registered factory.
            return null;
        } else {
            Converter converter = new Converter<Waypoint, String>() {
                @Override
                public String convert(Waypoint value) {


                    return LatLngConverterFactory.toQueryString(value);
                }
            };

            return converter;
        }
    }


}
