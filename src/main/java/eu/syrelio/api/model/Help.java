/*
 * Models a help entry as an immutable node of a tree: each entry has a title, a URL template and
 * an optional list of child entries of the same type. Moshi builds it through the annotated
 * constructor using the generated adapter. equals, hashCode and toString reach into the children
 * through the list.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter=true)
public final class Help
implements Serializable {
    @Nullable
    private final List<Help> subItems;
    @Nullable
    private final String title;
    @Nullable
    private final String urlTemplate;

    public Help(@Json(name="titel") @Nullable String title, @Json(name="url") @Nullable String urlTemplate, @Json(name="unter_punkte") @Nullable List<Help> subItems) {
        this.title = title;
        this.urlTemplate = urlTemplate;
        // The child list is stored as the caller passed it, so any later change to that list shows
        // through getSubItems.
        this.subItems = subItems;
    }

    public final List getSubItems() {
        return this.subItems;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrlTemplate() {
        return this.urlTemplate;
    }

    /**
     * Returns a new entry built only from the three given values; nothing is taken from this
     * instance.
     */
    public final Help copy(@Json(name="titel") @Nullable String title, @Json(name="url") @Nullable String urlTemplate, @Json(name="unter_punkte") @Nullable List<Help> subItems) {
        return new Help(title, urlTemplate, subItems);
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Help)) {
            return false;
        }
        Help help = (Help)object;

        if (!Intrinsics.areEqual(this.title, help.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.urlTemplate, help.urlTemplate)) {
            return false;
        }
        // Comparing the lists compares child entries with this same equals, so whole subtrees must
        // match.
        if (!Intrinsics.areEqual(this.subItems, help.subItems)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String title = this.title;
        // Null fields count as 0. With every field null the hash is 0, and with only a title set
        // the result is title.hashCode() * 31 * 31.
        int result = (title == null ? 0 : title.hashCode()) * 31;

        String urlTemplate = this.urlTemplate;
        result = (result + (urlTemplate == null ? 0 : urlTemplate.hashCode())) * 31;

        List<Help> subItems = this.subItems;
        return result + (subItems != null ? subItems.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Help(title=" + this.title + ", urlTemplate=" + this.urlTemplate + ", subItems=" + this.subItems + ")";
    }
}
