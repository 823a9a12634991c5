package functions;

import util.c_2;

/**
 * Four-argument function; arguments and result are untyped, callers cast them.
 */
public interface Function4 extends c_2 {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
