/*
 * Callback that only reports whether an open-URL request was handled.
 */
package app.openurl;

public interface OpenUrlListener {

	boolean isHandled();

}
