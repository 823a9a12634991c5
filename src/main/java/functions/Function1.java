package functions;

import util.c_2;

/**
 * One-argument function; argument and result are untyped, so callers cast both.
 */
public interface Function1 extends c_2 {
    Object invoke(Object arg1);
}
