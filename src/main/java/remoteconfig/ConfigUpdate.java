/*
 * Abstract value naming the keys changed by a config update, built through create.
 */
package remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {

    public abstract Set getUpdatedKeys();

    public static ConfigUpdate create(Set updatedKeys) {
        return new ConfigUpdateImpl(updatedKeys);
    }
}
