/*
 * Extends kotlin.Function with a two-argument invoke over Object values.
 */
package functions;

import kotlin.Function;

public interface Function2 extends Function {
    Object invoke(Object arg1, Object arg2);
}
