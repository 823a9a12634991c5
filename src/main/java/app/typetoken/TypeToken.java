package app.typetoken;

import c6.b_2;

import java.lang.reflect.Type;

/**
 * Pairs a reflective Type with its raw class. Equality and hashCode depend only on the stored
 * type, so tokens built from equal types match as map keys.
 */
public class TypeToken {
    final int hash;
    final Class rawType;
    final Type type;

    public static TypeToken of(Class cls) {
        return new TypeToken(cls);
    }

    public static TypeToken of(Type type) {
        return new TypeToken(type);
    }

    TypeToken(Type type) {
        this.type = b_2.b((Type) c6.a_2.b(type));
        this.rawType = b_2.k(this.type);
        // The type field is final, so its hash is computed once here and reused by hashCode.
        this.hash = this.type.hashCode();
    }

    public final Class getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof TypeToken) && b_2.f(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return b_2.u(this.type);
    }
}
