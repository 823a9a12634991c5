package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a selected product id with its resource and ProductMeta. All three are required non-null,
 * and all three take part in equals and hashCode.
 */
public final class Products {

    private final ProductMeta meta;
    private final Resource resource;
    private final String selectedId;

    /**
     * The checks run in parameter order, so the first null argument is the one reported.
     */
    public Products(String selectedId, Resource resource, ProductMeta meta) {
        Intrinsics.checkNotNullParameter(selectedId, "selectedId");
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(meta, "meta");
        this.selectedId = selectedId;
        this.resource = resource;
        this.meta = meta;
    }

    public final ProductMeta getMeta() {
        return meta;
    }

    public final Resource getResource() {
        return resource;
    }

    public final String getSelectedId() {
        return selectedId;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof Products)) {
            return false;
        }
        Products other = (Products) o;
        // Fields are compared in the order selectedId, resource, meta; the last two rely on their
        // own equals.
        if(!Intrinsics.areEqual(selectedId, other.selectedId)) {
            return false;
        }
        if(!Intrinsics.areEqual(resource, other.resource)) {
            return false;
        }
        if(!Intrinsics.areEqual(meta, other.meta)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with factor 31. Example: hashes 1, 2 and 3 give (1*31 + 2)*31 + 3
        // = 1026.
        return (selectedId.hashCode() * 31 + resource.hashCode()) * 31 + meta.hashCode();
    }

    @Override
    public String toString() {
        return "Products(selectedId=" + selectedId + ", resource=" + resource + ", meta=" + meta + ")";
    }
}
