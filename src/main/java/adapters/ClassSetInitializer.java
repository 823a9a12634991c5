/*
 * Lazy initializer for ClassSetAdapterFactory. When first invoked, it turns the stored class array
 * into a HashSet.
 */
package adapters;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.HashSet;

final class ClassSetInitializer extends Lambda implements Function0 {
    final Class[] classes;

    ClassSetInitializer(Class[] classes) {
        super(0);
        this.classes = classes;
    }

    @Override
    public final HashSet invoke() {
        Class[] source = classes;
        // Builds the set from a copy of the array, and duplicate classes collapse to one entry.
        return SetsKt.hashSetOf(Arrays.copyOf(source, source.length));
    }
}
