/*
 * Single-method contract that reports through isReady whether the implementer is ready.
 */
package app.maps;

public interface StateChecker {
   boolean isReady();
}
