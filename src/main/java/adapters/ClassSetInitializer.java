package adapters;

import fb.N_2;

import functions.a_2;

import tb.o_2;

import java.util.Arrays;
import java.util.HashSet;

final class ClassSetInitializer extends o_2 implements a_2 {
    final Class[] classes;

    ClassSetInitializer(Class[] classes) {
        super(0);
        this.classes = classes;
    }

    /**
     * The copy is made when f runs, so the set reflects the array as it is then.
     */
    @Override
    public final HashSet f() {
        Class[] source = classes;
        return N_2.f(Arrays.copyOf(source, source.length));
    }
}
