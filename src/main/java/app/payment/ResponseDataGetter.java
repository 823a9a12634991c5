/*
 * Kotlin property reference to CacheSnapshot.data: get casts its receiver to CacheSnapshot and
 * returns getData(), letting LoadSettingsFunction map cached snapshots to their data.
 */
package app.payment;

import app.cache.CacheSnapshot;

import kotlin.jvm.internal.PropertyReference1Impl;

final class ResponseDataGetter extends PropertyReference1Impl {
    public static final ResponseDataGetter INSTANCE = new ResponseDataGetter();

    ResponseDataGetter() {
        super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((CacheSnapshot)receiver).getData();
    }
}
