package functions;

import util.c_2;

/**
 * No invoke method here; only the common supertype is inherited.
 */
public interface Function8 extends c_2 {
}
