package util;

/**
 * Marker held by a Lazy whose initializer has not run yet; compared by identity, so a null value
 * still counts as initialized.
 */
final class UninitializedValue {
	public static final UninitializedValue INSTANCE = new UninitializedValue();

	private UninitializedValue() {
	}
}
