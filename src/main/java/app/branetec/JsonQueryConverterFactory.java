/*
 * Retrofit converter factory that turns JsonQuery parameters into strings by serialising their
 * wrapped data with Moshi. Retrofit asks stringConverter for each parameter type, and only
 * JsonQuery<T> gets a converter. That converter is built around the Moshi adapter for T and calls
 * extractData on each value.
 */
package app.branetec;

import eu.syrelio.api.JsonQuery;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonQueryConverterFactory extends Converter.Factory {
    private Moshi moshi;

    public JsonQueryConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * A null payload yields null rather than the JSON text null.
     */
    private static String extractData(JsonAdapter adapter, Object value) {
        Object data = ((JsonQuery) value).getData();
        if (data != null) {
            return adapter.toJson(data);
        }
        return null;
    }

    // Serialises the data of a JsonQuery<T> to JSON with the adapter for T.
    @Override
    public Converter stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType) type;
            if (parameterizedType.getRawType() == JsonQuery.class) {
                Type actualType = parameterizedType.getActualTypeArguments()[0];
                final JsonAdapter adapter = moshi.adapter(actualType);
                return value -> extractData(adapter, value);
            }
        }
        // Returning null tells Retrofit this factory has no converter for the type, so Retrofit
        // moves on to the next factory.
        return  null;
    }
}
