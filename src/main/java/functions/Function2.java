package functions;

import util.c_2;

/**
 * Two-argument function; untyped arguments and result mean callers must cast.
 */
public interface Function2 extends c_2 {
    Object invoke(Object arg1, Object arg2);
}
