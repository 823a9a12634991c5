/*
 * Source of a single int value, read through getValue.
 */
package remoteconfig;

public interface ValueProvider {

    int getValue();

}
