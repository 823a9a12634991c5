/*
 * Extends kotlin.Function with a four-argument invoke over Object values.
 */
package functions;

import kotlin.Function;

public interface Function4 extends Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
