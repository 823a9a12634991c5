/*
 * Accepts an answer for the dialog with the given ID.
 */
package app.dialog3;

public interface DialogEventSink {
	public void sendAnswer(String id, String answer);
}
