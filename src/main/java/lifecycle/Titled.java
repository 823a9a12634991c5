/*
 * Tracked screens that can supply a title; the default delegates to TitleDefaults, which returns
 * null.
 */
package lifecycle;

public interface Titled extends Tracked {

    public abstract class TitleDefaults {
        public static String defaultTitle(Titled titled) {
            return null;
        }
    }

    default String getScreenTitle() {
        return TitleDefaults.defaultTitle(this);
    }
}
