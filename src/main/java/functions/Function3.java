package functions;

import util.c_2;

/**
 * Three-argument function; everything is Object, so callers cast results.
 */
public interface Function3 extends c_2 {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
