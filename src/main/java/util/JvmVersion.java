package util;

final class JvmVersion {
	public static final JvmVersion INSTANCE = new JvmVersion();

	private JvmVersion() {
	}

	/**
	 * Returns a new Version object on each call, always with the same numbers.
	 */
	public static final Version getVersion() {
		return new Version(1, 9, 22);
	}
}
