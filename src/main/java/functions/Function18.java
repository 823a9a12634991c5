package functions;

import util.c_2;

/**
 * Declares no invoke method; just the common supertype applies to it.
 */
public interface Function18 extends c_2 {
}
