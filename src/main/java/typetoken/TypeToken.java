/*
 * Captures a full generic Type, either from the type argument of an anonymous subclass or from a
 * Type passed in, and canonicalizes it with Gson's internal helpers. Equality compares these
 * canonical types, and the hash is computed once in the constructor and reused.
 */
package typetoken;

import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    public TypeToken() {
        Type type = this.getClass().getGenericSuperclass();
        // A direct new TypeToken() has a plain Class as its generic superclass, so only a subclass
        // that names a type argument passes this check.
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Argument 0 is T; for new TypeToken<List<String>>(){} this gives List<String>, and
        // rawType becomes List.
        this.type = $Gson$Types.canonicalize(((ParameterizedType)type).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two tokens are equal when their canonical types match, even if one came from a subclass
        // and the other from a Type argument.
        return obj instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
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
