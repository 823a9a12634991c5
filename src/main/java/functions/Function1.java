/*
 * Extends kotlin.Function with a one-argument invoke over Object values.
 */
package functions;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object arg1);
}
