/*
 * Writes values of non-parameterized classes that implement TypeArrayProvider. create matches such
 * a raw class and returns a TypeArrayAdapter. For each value, toJson asks the value for its type
 * arguments and builds a parameterized type of the raw class. It then writes the value with
 * Moshi's adapter for that parameterized type, using the same annotations.
 */
package adapters;

import java.io.IOException;

import kotlin.NotImplementedError;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

public final class TypeArrayAdapterFactory implements JsonAdapter.Factory {

    private static final class TypeArrayAdapter extends JsonAdapter {

        /**
         * The raw class that was matched in create, used as the owner when the parameterized type
         * is built.
         */
        private final Type type;
        private final Set annotations;
        private final Moshi moshi;

        public TypeArrayAdapter(Type type, Set annotations, Moshi moshi) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(annotations, "annotations");
            Intrinsics.checkNotNullParameter(moshi, "moshi");
            this.type = type;
            this.annotations = annotations;
            this.moshi = moshi;
        }

        private final JsonAdapter parameterizedAdapter(Type[] types) {
            // For example, a value of raw class Page whose getTypes returns Foo.class produces the
            // type Page<Foo>, and Moshi's adapter for that type does the writing.
            ParameterizedType parameterized = Types.newParameterizedType(type, Arrays.copyOf(types, types.length));
            return moshi.adapter(parameterized, annotations);
        }

        @Override
        public Object fromJson(JsonReader reader) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            throw new NotImplementedError();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            TypeArrayProvider provider = null;
            // isInstance is false for null, so a null value also ends in nullValue.
            if (TypeArrayProvider.class.isInstance(value)) {
                provider = (TypeArrayProvider) value;
            }
            // A value that is not a TypeArrayProvider, or that returns null types, goes to nullValue
            // instead.
            Type[] types = provider != null ? provider.getTypes() : null;
            JsonAdapter adapter = types != null ? parameterizedAdapter(types) : null;
            if (adapter != null) {
                adapter.toJson(writer, value);
            } else {
                writer.nullValue();
            }
        }
    }

    @Override
    public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Parameterized types are left to other factories. The Page<Foo> lookup in
        // parameterizedAdapter therefore does not return this adapter again.
        if (type instanceof ParameterizedType) return null;
        Class<TypeArrayProvider> providerClass = TypeArrayProvider.class;
        Class rawClass = Types.getRawType(type);
        // Matches the raw class itself or any class implementing TypeArrayProvider, and passes the
        // raw class on as the base for later parameterization.
        return providerClass.isAssignableFrom(rawClass) ? new TypeArrayAdapter(rawClass, annotations, moshi) : null;
    }
}
