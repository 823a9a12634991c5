/*
 * Wraps a reflected Type in canonical Gson form, with its raw class and hash computed once, so
 * tokens can serve as map keys. Equality follows Gson's structural type comparison, not identity.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import com.google.gson.internal.$Gson$Preconditions;

public class TypeToken {
    final int hash;
    final Class rawType;
    final Type type;

    /**
     * A Class is itself a Type, so both factories reach the same constructor.
     */
    public static TypeToken of(Class cls) {
        return new TypeToken(cls);
    }

    public static TypeToken of(Type type) {
        return new TypeToken(type);
    }

    TypeToken(Type type) {
        // A null type is rejected by checkNotNull before canonicalizing.
        this.type = $Gson$Types.canonicalize((Type) $Gson$Preconditions.checkNotNull(type));
        this.rawType = $Gson$Types.getRawType(this.type);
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
        return (o instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
