package functions;

import util.c_2;

/**
 * Declares no invoke method; implementers see only the shared supertype.
 */
public interface Function13 extends c_2 {
}
