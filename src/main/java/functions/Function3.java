/*
 * Extends kotlin.Function with a three-argument invoke over Object values.
 */
package functions;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
