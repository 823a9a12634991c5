/*
 * Holds ints in public static fields: sixteen theme fields set to literal numbers and eight taken
 * from R.string for location dialog text. None is final, so any code can reassign them and later
 * readers see the change.
 */
package permission;

import eu.syrelio.R;

public abstract class ThemeResources {
	public static int themeFifteen = 2132017614;
	public static int themeFive = 2132017615;
	public static int themeFour = 2132017616;
	public static int themeNine = 2132017617;
	public static int themeOne = 2132017618;
	public static int themeSeven = 2132017619;
	public static int themeSix = 2132017620;
	public static int themeTen = 2132017621;
	public static int themeThirteen = 2132017622;
	public static int themeThree = 2132017623;
	public static int themeTwo = 2132017624;
	public static int themeTwelve = 2132017625;
	public static int themeSixteen = 2132017626;
	public static int themeEleven = 2132017627;
	public static int themeEight = 2132017628;
	public static int themeFourteen = 2132017629;
	/**
	 * From here values come from the generated R.string class; each group of four has a title, a
	 * message and two action labels.
	 */
	public static int rationaleTitle = R.string.location_rationale_title;
	public static int rationaleMessage = R.string.location_rationale_message;
	public static int rationaleContinue = R.string.location_rationale_continue;
	public static int rationaleCancel = R.string.location_rationale_cancel;
	public static int settingsTitle = R.string.location_denied_title;
	public static int settingsMessage = R.string.location_denied_message;
	public static int settingsOpen = R.string.location_denied_open_settings;
	public static int settingsCancel = R.string.location_denied_cancel;
}
