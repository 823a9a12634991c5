/*
 * Checked exception wrapping a FacebookRequestError; its message is the error's message, and
 * getError returns the whole error.
 */
package eu.syrelio.features.login.social.facebook;

import com.facebook.FacebookRequestError;

public final class FacebookRequestException extends Exception {

	private final FacebookRequestError error;

	public FacebookRequestException(FacebookRequestError error) {
		super(error.getErrorMessage());
		this.error = error;
	}

	public final FacebookRequestError getError() {
		return this.error;
	}
}
