package functions;

import util.c_2;

/**
 * No invoke method is declared; just the common supertype is inherited.
 */
public interface Function14 extends c_2 {
}
