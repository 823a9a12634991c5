package functions;

import util.c_2;

/**
 * No invoke method here; only the shared supertype is inherited.
 */
public interface Function17 extends c_2 {
}
