/*
 * Serializes values whose declared type is one of a fixed set of classes by using the adapter for
 * each value's runtime class. The constructor stores the classes behind a Lazy. The first create
 * call builds the set through ClassSetInitializer. From then on, create returns a
 * DelegatingClassAdapter whenever the requested type equals one of those classes.
 */
package adapters;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NotImplementedError;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Factory which creates an adapter for specific classes to be serialized as polymorphic
 * data types.
 *
 * It creates an adapter which will delegate toJson to the explicit type adapter.
 */
public final class ClassSetAdapterFactory implements JsonAdapter.Factory {
    /**
     * Holds the annotation set and Moshi from the create call, so the per-value lookup uses the
     * same qualifiers as the declared field.
     */
    private static final class DelegatingClassAdapter extends JsonAdapter {
        private final Set annotations;
        private final Moshi moshi;

        private final JsonAdapter delegateFor(Class type) {
            // The lookup uses the runtime class, not the declared type. For example, a field
            // declared as a listed base class that holds a subclass instance is written with
            // Moshi's adapter for that subclass.
            return this.moshi.adapter(type, this.annotations);
        }

        @Override
        public Object fromJson(JsonReader reader) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            throw new NotImplementedError();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // A null value takes the nullValue branch and never triggers a lookup.
            if (value == null) {
                writer.nullValue();
            } else {
                Class valueType = value.getClass();
                JsonAdapter adapter = this.delegateFor(valueType);
                adapter.toJson(writer, value);
            }
        }

        public DelegatingClassAdapter(Set annotations, Moshi moshi) {
            Intrinsics.checkNotNullParameter(annotations, "annotations");
            Intrinsics.checkNotNullParameter(moshi, "moshi");
            this.annotations = annotations;
            this.moshi = moshi;
        }
    }

    /**
     * Built on first access from the constructor's varargs, so the HashSet is created only when
     * create is first called.
     */
    private final Lazy lazyClasses;

    private final HashSet getClasses() {
        Lazy lazy = this.lazyClasses;
        Object value = lazy.getValue();
        return (HashSet) value;
    }

    @Override
    public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Matches by equality against the set, so a ParameterizedType or a subclass of a listed
        // class is not matched, and the factory returns null so Moshi tries later factories.
        if (CollectionsKt.contains(this.getClasses(), type)) {
            return new DelegatingClassAdapter(annotations, moshi);
        }
        return null;
    }

    public ClassSetAdapterFactory(Class... classes) {
        Intrinsics.checkNotNullParameter(classes, "classes");
        lazyClasses = LazyKt.lazy(new ClassSetInitializer(classes));
    }
}
