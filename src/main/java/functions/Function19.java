/*
 * Extends kotlin.Function and declares no methods of its own.
 */
package functions;

import kotlin.Function;

public interface Function19 extends Function {
}
