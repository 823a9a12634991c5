/*
 * Tests a character sequence against a BrandingModule, with a partial-match flag.
 */
package app.regex;

import app.metadata.BrandingModule;

public interface MatchStrategy {
	boolean matches(CharSequence subject, BrandingModule branding, boolean partial);
}
