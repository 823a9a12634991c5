package functions;

import util.c_2;

/**
 * Has no invoke method of its own; supertype only.
 */
public interface Function19 extends c_2 {
}
