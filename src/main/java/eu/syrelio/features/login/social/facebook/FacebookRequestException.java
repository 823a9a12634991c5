package eu.syrelio.features.login.social.facebook;

import d2.p_2;

public final class FacebookRequestException extends Exception {

	private final p_2 error;

	public FacebookRequestException(p_2 error) {
		// A null error fails here with a NullPointerException before the field is set.
		super(error.d());
		this.error = error;
	}

	public final p_2 getError() {
		return this.error;
	}
}
