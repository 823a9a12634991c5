package adapters;

import util.l_2;

import j7.h_2;
import j7.k_2;
import j7.p_2;
import j7.s_2;
import j7.w_2;

import tb.n_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

/**
 * Writes values whose class implements TypeArrayProvider, using type arguments taken from each
 * value.
 */
public final class TypeArrayAdapterFactory implements h_2.d_2 {

    /**
     * Writes only. The adapter is chosen per value, from the raw class plus that value's types.
     */
    private static final class TypeArrayAdapter extends h_2 {

        private final Type type;
        private final Set annotations;
        private final s_2 moshi;

        public TypeArrayAdapter(Type type, Set annotations, s_2 moshi) {
            n_2.f(type, "type");
            n_2.f(annotations, "annotations");
            n_2.f(moshi, "moshi");
            this.type = type;
            this.annotations = annotations;
            this.moshi = moshi;
        }

        private final h_2 parameterizedAdapter(Type[] types) {
            // The array is copied before use, so the provider's own array is not handed on.
            ParameterizedType parameterized = w_2.j(type, Arrays.copyOf(types, types.length));
            return moshi.e(parameterized, annotations);
        }

        @Override
        public Object b(k_2 reader) {
            n_2.f(reader, "reader");
            // Reading always throws, because the type arguments exist only on a live value.
            throw new l_2(null, 1, null);
        }

        @Override
        public void l(p_2 writer, Object value) {
            n_2.f(writer, "writer");
            TypeArrayProvider provider = null;
            if (TypeArrayProvider.class.isInstance(value)) {
                provider = (TypeArrayProvider) value;
            }
            // A value that is not a TypeArrayProvider, or that returns null types, goes to j0
            // instead.
            Type[] types = provider != null ? provider.getTypes() : null;
            h_2 adapter = types != null ? parameterizedAdapter(types) : null;
            if (adapter != null) {
                adapter.l(writer, value);
            } else {
                writer.j0();
            }
        }
    }

    @Override
    public h_2 a(Type type, Set annotations, s_2 moshi) {
        n_2.f(type, "type");
        n_2.f(annotations, "annotations");
        n_2.f(moshi, "moshi");
        // Parameterized types are never handled here; only raw classes that implement
        // TypeArrayProvider get this adapter.
        if (type instanceof ParameterizedType) return null;
        Class<TypeArrayProvider> providerClass = TypeArrayProvider.class;
        Class rawClass = w_2.g(type);
        return providerClass.isAssignableFrom(rawClass) ? new TypeArrayAdapter(rawClass, annotations, moshi) : null;
    }
}
