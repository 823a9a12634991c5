/*
 * Immutable two-value holder with value-based equality: equals compares each component with
 * null-aware areEqual, hashCode mixes them with a factor of 31, and copyDefault lets a caller
 * replace only some components.
 */
package util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair2 implements Serializable {
	private final Object first;
	
	private final Object second;

	public Pair2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public final Object component1() {
		return this.first;
	}

	public final Object component2() {
		return this.second;
	}

	public final Pair2 copy(Object obj, Object obj2) {
		return new Pair2(obj, obj2);
	}

	public final Object getFirst() {
		return this.first;
	}

	public final Object getSecond() {
		return this.second;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Pair2)) {
			return false;
		}
		Pair2 pair = (Pair2) obj;
		return Intrinsics.areEqual(first, pair.first) && Intrinsics.areEqual(second, pair.second);
	}

	/**
	 * Null counts as 0: (2, 3) gives 2*31+3 = 65, and (null, 3) gives 3.
	 */
	public int hashCode() {
		int hashCode;
		Object obj = this.first;
		int i = 0;
		if (obj == null) {
			hashCode = 0;
		} else {
			hashCode = obj.hashCode();
		}
		int i2 = hashCode * 31;
		Object obj2 = this.second;
		if (obj2 != null) {
			i = obj2.hashCode();
		}
		return i2 + i;
	}

	public String toString() {
		return "(" + this.first + ", " + this.second + ")";
	}

	// Bits of the mask select which components keep the current pair's values.
	public static Pair2 copyDefault(Pair2 pair, Object obj, Object obj2, int i, Object marker) {
		if ((i & 1) != 0) {
			obj = pair.first;
		}
		if ((i & 2) != 0) {
			obj2 = pair.second;
		}
		return pair.copy(obj, obj2);
	}
}
