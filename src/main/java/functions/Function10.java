package functions;

import util.c_2;

/**
 * Declares no invoke method; implementers get only the shared supertype.
 */
public interface Function10 extends c_2 {
}
