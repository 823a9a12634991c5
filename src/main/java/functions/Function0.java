package functions;

import util.c_2;

/**
 * Function without arguments; its result comes back untyped from invoke.
 */
public interface Function0 extends c_2 {
    Object invoke();
}
