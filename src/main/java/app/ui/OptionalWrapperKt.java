/*
 * Each null input produces a new Empty instance, so results should not be compared by identity.
 */
package app.ui;

/**
 * 値を Optional2 に包む（null なら Empty）
 */
public abstract class OptionalWrapperKt {

    public static final Optional2 toOptional(Object $this$toOptional) {
        return $this$toOptional != null ? new Optional2.Value2($this$toOptional) : new Optional2.Empty();
    }
}
