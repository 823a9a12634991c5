/*
 * Extends kotlin.Function with a no-argument invoke that returns an Object.
 */
package functions;

import kotlin.Function;

public interface Function0 extends Function {
    Object invoke();
}
