package functions;

import util.c_2;

/**
 * Has no invoke method of its own; only the supertype applies.
 */
public interface Function12 extends c_2 {
}
