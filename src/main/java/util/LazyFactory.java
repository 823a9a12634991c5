/*
 * Public entry points for lazy values: lazyOf builds the implementation matching the mode,
 * lazyDefault the synchronized one, both via LazyInit.
 */
package util;

import kotlin.jvm.functions.Function0;

public abstract class LazyFactory extends LazyBase {
	public static Lazy lazyOf(LazyMode mode, Function0 initializer) {
		return LazyInit.create(mode, initializer);
	}

	public static Lazy lazyDefault(Function0 initializer) {
		return LazyInit.createDefault(initializer);
	}
}
