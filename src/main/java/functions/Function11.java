package functions;

import util.c_2;

/**
 * Declares no invoke method; only the common supertype applies here.
 */
public interface Function11 extends c_2 {
}
