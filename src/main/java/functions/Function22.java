package functions;

import util.c_2;

/**
 * Has no invoke method; just the common supertype applies here.
 */
public interface Function22 extends c_2 {
}
