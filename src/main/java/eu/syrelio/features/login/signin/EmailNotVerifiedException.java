/*
 * Unchecked exception (an IllegalStateException with no message) that carries a UserData object
 * for whoever catches it.
 */
package eu.syrelio.features.login.signin;

import eu.syrelio.api.model.signup.UserData;

public final class EmailNotVerifiedException extends IllegalStateException {

	private final UserData userData;

	public EmailNotVerifiedException(final UserData userData) {
		super();
		this.userData = userData;
	}

	public final UserData getUserData() {
		return userData;
	}
}
