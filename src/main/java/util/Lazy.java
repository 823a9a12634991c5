/*
 * Contract for the lazy holders here: isInitialized tells whether a value is already held,
 * getValue returns it.
 */
package util;

public interface Lazy {
	boolean isInitialized();
	Object getValue();
}
