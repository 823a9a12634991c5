package functions;

import util.c_2;

/**
 * No invoke method is declared; only the supertype is inherited.
 */
public interface Function21 extends c_2 {
}
