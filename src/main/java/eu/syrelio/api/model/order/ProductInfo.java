/*
 * Holds one info entry of a product: a list of icon strings read from the key icons and a title
 * read from the key titel. The constructor and copy both reject null for either field. equals,
 * hashCode and toString use the two fields, and the list is compared and hashed through its own
 * equals and hashCode.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ProductInfo {
    /**
     * The caller's list is stored as given, not copied, and getIcons returns that same object.
     */
    private final java.util.List<String> icons;
    private final java.lang.String title;

    public ProductInfo(@Json(name = "icons") java.util.List<String> icons,
                       @Json(name = "titel") java.lang.String title) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icons, "icons");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        this.icons = icons;
        this.title = title;
    }

    /**
     * Builds a new instance from the arguments only, after the same two null checks as the
     * constructor.
     */
    public final ProductInfo copy(@Json(name = "icons") java.util.List<String> icons, @Json(name = "titel") java.lang.String title) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icons, "icons");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        return new ProductInfo(icons, title);
    }

    public final java.util.List<String> getIcons() {
        return this.icons;
    }

    public final java.lang.String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if (!(other instanceof ProductInfo)) {
            return false;
        }
        ProductInfo info = ((ProductInfo)other);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.icons, info.icons)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, info.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: if icons hashes to 3 and title to 4, the result is 31 * 3 + 4 = 97. No null
        // tests are needed because both fields are checked at construction.
        int result = this.icons.hashCode();
        result = ((31 * result) + this.title.hashCode());
        return result;
    }

    @Override
    public java.lang.String toString() {
        return ((("ProductInfo(icons=" + this.icons) + ", title=") + this.title) + ')';
    }

}
