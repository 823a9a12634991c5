/*
 * Reads one config value converted to int, long, double, String or boolean.
 */
package remoteconfig;

public interface ConfigValue {

    int asInt();

    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

}
