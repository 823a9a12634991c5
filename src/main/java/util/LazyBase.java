package util;

/**
 * Base of LazyFactory; it adds no members of its own.
 */
public abstract class LazyBase {
}
