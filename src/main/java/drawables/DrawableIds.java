/*
 * Exposes the welcome-migration step icon drawable ids, one through twelve, as static fields read
 * from R when the class is first initialized. The fields are not final, so any code can reassign
 * them and later readers see the new value.
 */
package drawables;

import eu.syrelio.R;

public abstract class DrawableIds {
    /**
     * Fields are listed alphabetically, not in step order.
     */
    public static int iconEight = R.drawable.welcome_migration_icon_step_eight;
    public static int iconEleven = R.drawable.welcome_migration_icon_step_eleven;
    public static int iconFive = R.drawable.welcome_migration_icon_step_five;
    public static int iconFour = R.drawable.welcome_migration_icon_step_four;
    public static int iconNine = R.drawable.welcome_migration_icon_step_nine;
    public static int iconOne = R.drawable.welcome_migration_icon_step_one;
    public static int iconSeven = R.drawable.welcome_migration_icon_step_seven;
    public static int iconSix = R.drawable.welcome_migration_icon_step_six;
    public static int iconTen = R.drawable.welcome_migration_icon_step_ten;
    public static int iconThree = R.drawable.welcome_migration_icon_step_three;
    public static int iconTwelve = R.drawable.welcome_migration_icon_step_twelve;
    public static int iconTwo = R.drawable.welcome_migration_icon_step_two;
}
