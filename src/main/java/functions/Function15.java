package functions;

import util.c_2;

/**
 * Declares no invoke method; only the shared supertype contract applies.
 */
public interface Function15 extends c_2 {
}
