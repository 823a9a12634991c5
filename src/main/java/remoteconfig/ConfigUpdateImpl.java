/*
 * Holds the updated key set for ConfigUpdate and derives equality, hashing and text from that set
 * alone.
 */
package remoteconfig;

import java.util.Set;

final class ConfigUpdateImpl extends ConfigUpdate {

    private final Set updatedKeys;

    ConfigUpdateImpl(Set updatedKeys) {
        // Null is rejected here, so the other methods can use updatedKeys without checks.
        if (updatedKeys == null) {
            throw new NullPointerException("Null updatedKeys");
        } else {
            this.updatedKeys = updatedKeys;
        }
    }

    @Override
    public Set getUpdatedKeys() {
        return this.updatedKeys;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ConfigUpdate) {
            ConfigUpdate other = (ConfigUpdate) object;
            return updatedKeys.equals(other.getUpdatedKeys());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (updatedKeys.hashCode() ^ 1000003);
    }

    @Override
    public String toString() {
        String repr = "ConfigUpdate{" + "updatedKeys=" + updatedKeys + "}";
        return repr;
    }
}
