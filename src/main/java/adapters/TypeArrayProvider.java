/*
 * Implemented by values that report, one at a time, the type arguments TypeArrayAdapterFactory
 * uses to choose their adapter.
 */
package adapters;

import java.lang.reflect.Type;

public interface TypeArrayProvider {
    Type[] getTypes();
}
