/*
 * Stores encoders in named buckets and answers lookups by data and resource class. Bucket names
 * keep their order in a separate list: a name is appended the first time its bucket is used, and
 * reorderKeys can move names to the front. Lookups walk buckets in that order and each bucket's
 * entries in registration order, so earlier matches come first in the result. All public methods
 * synchronize on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
    private final Map buckets;
    private final List keys;

    private static class EncoderEntry {
        private final Class dataClass;
        final Class resourceClass;
        final Encoder encoder;

        public EncoderEntry(Class cls, Class cls2, Encoder encoder) {
            this.dataClass = cls;
            this.resourceClass = cls2;
            this.encoder = encoder;
        }

        /**
         * True when the entry's data class is the queried data class or a supertype of it, and the
         * queried resource class is the entry's resource class or a supertype; e.g. an entry for
         * (Object, Integer) matches a query for (String, Number).
         */
        public boolean matches(Class cls, Class cls2) {
            return this.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.resourceClass);
        }
    }

    public EncoderRegistry() {
        this.keys = new ArrayList();
        this.buckets = new HashMap();
    }

    private synchronized List bucketFor(String str) {
        List list;
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        list = (List) this.buckets.get(str);
        if (list == null) {
            list = new ArrayList();
            this.buckets.put(str, list);
        }
        return list;
    }

    public synchronized void register(String str, Encoder encoder, Class cls, Class cls2) {
        bucketFor(str).add(new EncoderEntry(cls, cls2, encoder));
    }

    public synchronized List getEncoders(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            // Names added by reorderKeys may have no bucket yet; those are skipped.
            List list = (List) this.buckets.get((String) it.next());
            if (list != null) {
                for (EncoderEntry encoderEntry : (List<EncoderEntry>) list) {
                    if (encoderEntry.matches(cls, cls2)) {
                        arrayList.add(encoderEntry.encoder);
                    }
                }
            }
        }
        return arrayList;
    }

    public synchronized List getResourceClasses(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            List list = (List) this.buckets.get((String) it.next());
            if (list != null) {
                for (EncoderEntry encoderEntry : (List<EncoderEntry>) list) {
                    // Each resource class is listed once, at the position of its first match.
                    if (encoderEntry.matches(cls, cls2) && !arrayList.contains(encoderEntry.resourceClass)) {
                        arrayList.add(encoderEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Names in the given list come first in its order, followed by previously known names not in
     * it, in their previous order; e.g. keys [a, b, c] with list [c] become [c, a, b].
     */
    public synchronized void reorderKeys(List list) {
        ArrayList arrayList = new ArrayList(this.keys);
        this.keys.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.keys.add((String) it.next());
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            if (!list.contains(str)) {
                this.keys.add(str);
            }
        }
    }
}
