/*
 * Keeps encoders in registration order and returns the first whose registered class is the queried
 * class or a supertype of it.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ResourceEncoderRegistry {
    private final List entries = new ArrayList();

    private static final class EncoderFactoryEntry {
        private final Class dataClass;
        final ResourceEncoder factory;

        EncoderFactoryEntry(Class cls, ResourceEncoder factory) {
            this.dataClass = cls;
            this.factory = factory;
        }

        boolean matches(Class cls) {
            return this.dataClass.isAssignableFrom(cls);
        }
    }

    /**
     * Duplicates are kept; a later registration only wins for classes no earlier entry covers.
     */
    public synchronized void register(Class cls, ResourceEncoder factory) {
        this.entries.add(new EncoderFactoryEntry(cls, factory));
    }

    /**
     * Returns null when nothing matches; e.g. after registering Object then String, find(String)
     * returns the Object entry's encoder because it is checked first.
     */
    public synchronized ResourceEncoder find(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            EncoderFactoryEntry encoderFactoryEntry = (EncoderFactoryEntry) this.entries.get(i);
            if (encoderFactoryEntry.matches(cls)) {
                return encoderFactoryEntry.factory;
            }
        }
        return null;
    }
}
