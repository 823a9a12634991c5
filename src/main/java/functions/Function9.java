package functions;

import util.c_2;

/**
 * Has no invoke method of its own; supertype only applies.
 */
public interface Function9 extends c_2 {
}
