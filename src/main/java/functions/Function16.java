package functions;

import util.c_2;

/**
 * Has no invoke method; implementers inherit only from the supertype.
 */
public interface Function16 extends c_2 {
}
