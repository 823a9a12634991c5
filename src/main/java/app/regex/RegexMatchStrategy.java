package app.regex;

import app.metadata.BrandingModule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches character sequences against the pattern of a BrandingModule,
 * keeping the compiled patterns in a cache.
 */

public final class RegexMatchStrategy implements MatchStrategy {
	private final PatternCache patternCache;

	private RegexMatchStrategy() {
		// Keeps at most 100 compiled patterns, dropping the least recently used.
		patternCache = new PatternCache(100);
	}

	public static MatchStrategy create() {
		return new RegexMatchStrategy();
	}

	// a full match always counts; a prefix match only when matchEquire is set
	private static boolean matchesPattern(CharSequence source, Pattern pattern, boolean matchEquire) {
		Matcher matcher = pattern.matcher(source);
		// lookingAt is anchored at the start, so a match found only later in the text never
		// counts.
		if(!matcher.lookingAt())
			return false;

		// Example: pattern "ab" on "abc" passes lookingAt but fails matches, so the result is
		// matchEquire.
		return matcher.matches() ? true : matchEquire;
	}

	@Override
	public boolean matches(CharSequence str, BrandingModule branding, boolean matchEquire) {
		String pattern = branding.getPattern();
		// An empty pattern never matches, not even an empty subject.
		if(pattern.length() == 0) {
			return false;
		}

		Pattern compiled = patternCache.compilePattern(pattern);
		return matchesPattern(str, compiled, matchEquire);
	}
}
