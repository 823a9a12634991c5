/*
 * Immutable three-value holder with value-based equality: equals compares each component with
 * null-aware areEqual and hashCode folds them with a factor of 31, as Pair2 does for two.
 */
package util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Triple implements Serializable {
	private final Object first;
	
	private final Object second;
	
	private final Object third;

	public Triple(Object first, Object second, Object third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public final Object component1() {
		return this.first;
	}

	public final Object component2() {
		return this.second;
	}

	public final Object component3() {
		return this.third;
	}

	public final Object getFirst() {
		return this.first;
	}

	public final Object getSecond() {
		return this.second;
	}

	public final Object getThird() {
		return this.third;
	}

	/**
	 * Only another Triple can be equal; a Pair2 with the same first two values is not.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Triple)) {
			return false;
		}
		Triple triple = (Triple) obj;
		return Intrinsics.areEqual(first, triple.first) && Intrinsics.areEqual(second, triple.second) && Intrinsics.areEqual(third, triple.third);
	}

	/**
	 * Null counts as 0: (1, 2, 3) gives (1*31+2)*31+3 = 1026, and (null, null, 5) gives 5.
	 */
	public int hashCode() {
		int hashCode;
		int hashCode2;
		Object obj = this.first;
		int i = 0;
		if (obj == null) {
			hashCode = 0;
		} else {
			hashCode = obj.hashCode();
		}
		int i2 = hashCode * 31;
		Object obj2 = this.second;
		if (obj2 == null) {
			hashCode2 = 0;
		} else {
			hashCode2 = obj2.hashCode();
		}
		int i3 = (i2 + hashCode2) * 31;
		Object obj3 = this.third;
		if (obj3 != null) {
			i = obj3.hashCode();
		}
		return i3 + i;
	}

	/**
	 * String concatenation prints a null component as null, so ("a", null, "c") becomes (a, null,
	 * c).
	 */
	public String toString() {
		return "(" + this.first + ", " + this.second + ", " + this.third + ")";
	}
}
