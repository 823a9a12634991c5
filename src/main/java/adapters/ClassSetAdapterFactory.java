package adapters;

import util.g_2;
import util.l_2;

import j7.h_2;
import j7.k_2;
import j7.p_2;
import j7.s_2;

import tb.n_2;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Factory which creates an adapter for specific classes to be serialized as polymorphic
 * data types.
 *
 * It creates an adapter which will delegate toJson to the explicit type adapter.
 */
public final class ClassSetAdapterFactory implements h_2.d_2 {
    /**
     * Writes each value with the adapter for its runtime class, not the declared type.
     */
    private static final class DelegatingClassAdapter extends h_2 {
        private final Set annotations;
        private final s_2 moshi;

        private final h_2 delegateFor(Class type) {
            return this.moshi.e(type, this.annotations);
        }

        @Override
        public Object b(k_2 reader) {
            n_2.f(reader, "reader");
            // Reading always throws: the concrete class cannot be known from JSON here.
            throw new l_2(null, 1, null);
        }

        @Override
        public void l(p_2 writer, Object value) {
            n_2.f(writer, "writer");
            // A null value takes the j0 branch and never triggers a lookup.
            if (value == null) {
                writer.j0();
            } else {
                Class valueType = value.getClass();
                // The adapter is looked up on every write, with the annotations of the declared
                // use.
                h_2 adapter = this.delegateFor(valueType);
                adapter.l(writer, value);
            }
        }

        public DelegatingClassAdapter(Set annotations, s_2 moshi) {
            n_2.f(annotations, "annotations");
            n_2.f(moshi, "moshi");
            this.annotations = annotations;
            this.moshi = moshi;
        }
    }

    private final g_2 lazyClasses;

    private final HashSet getClasses() {
        g_2 lazy = this.lazyClasses;
        Object value = lazy.getValue();
        return (HashSet) value;
    }

    @Override
    public h_2 a(Type type, Set annotations, s_2 moshi) {
        n_2.f(type, "type");
        n_2.f(annotations, "annotations");
        n_2.f(moshi, "moshi");
        // Only a type found in the configured class set qualifies. Subclasses not listed get null.
        if (fb.o_2.X(this.getClasses(), type)) {
            return new DelegatingClassAdapter(annotations, moshi);
        }
        return null;
    }

    public ClassSetAdapterFactory(Class... classes) {
        n_2.f(classes, "classes");
        // The set is built on first use, not at construction.
        lazyClasses = eb.h_2.b(new ClassSetInitializer(classes));
    }
}
