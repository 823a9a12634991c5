/*
 * Two public, mutable object slots; abstract, so only subclasses are instantiated.
 */
package app.pool;

public abstract class ObjectPair {
    public Object first;
    public Object second;
}
