/*
 * Lazy that already holds its value: nothing is computed, isInitialized is always true, and
 * UnsafeLazy serializes itself as one of these.
 */
package util;

import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {
	private final Object value;

	public InitializedLazy(Object value) {
		this.value = value;
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	@Override
	public Object getValue() {
		return this.value;
	}

	public String toString() {
		return String.valueOf(getValue());
	}
}
