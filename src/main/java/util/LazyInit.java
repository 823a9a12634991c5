/*
 * Picks the Lazy implementation for a mode after rejecting null arguments: PUBLICATION gives
 * PublicationLazy, NONE gives UnsafeLazy, SYNCHRONIZED gives SynchronizedLazy.
 */
package util;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

abstract class LazyInit {
	public static Lazy create(LazyMode mode, Function0 initializer) {
		Lazy lazy;
		Intrinsics.checkNotNullParameter(mode, "mode");
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		// A mode outside the three cases ends in NoWhenBranchMatchedException, so a new LazyMode
		// constant needs a case here.
		switch (mode) {
			case PUBLICATION: lazy = new PublicationLazy(initializer); break;
			case NONE: lazy = new UnsafeLazy(initializer); break;
			case SYNCHRONIZED: lazy = new SynchronizedLazy(initializer, null, 2, null); break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return lazy;
	}

	/**
	 * Builds the same SynchronizedLazy as the SYNCHRONIZED case, with the same extra arguments,
	 * but needs no mode.
	 */
	public static Lazy createDefault(Function0 initializer) {
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		return new SynchronizedLazy(initializer, null, 2, null);
	}
}
