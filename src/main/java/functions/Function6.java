/*
 * Extends kotlin.Function with a six-argument invoke over Object values.
 */
package functions;

import kotlin.Function;

public interface Function6 extends Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
