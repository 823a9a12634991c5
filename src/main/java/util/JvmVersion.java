/*
 * Singleton that reports a fixed Kotlin version, building a new KotlinVersion 1.9.22 on each
 * getVersion call.
 */
package util;

import kotlin.KotlinVersion;

final class JvmVersion {
	public static final JvmVersion INSTANCE = new JvmVersion();

	private JvmVersion() {
	}

	public static final KotlinVersion getVersion() {
		return new KotlinVersion(1, 9, 22);
	}
}
