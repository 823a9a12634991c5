/*
 * Value type for one selectable entry with text, id, a short text ("kurztext") and an icon, all
 * non-null strings. The fields are not final, but only the constructor assigns them. equals,
 * hashCode and toString all use the four values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ListChoice {
    private String id;
    private String icon;
    private String shortText;
    private String text;

    /**
     * The parameter order is text, id, shortText, icon. Each is checked for null before any field
     * is set, so a failing check leaves no partly filled object.
     */
    public ListChoice(@Json(name = "text") String text, @Json(name = "id") String id, @Json(name = "kurztext") String shortText, @Json(name = "icon") String icon) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(shortText, "shortText");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.text = text;
        this.id = id;
        this.shortText = shortText;
        this.icon = icon;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getShortText() {
        return this.shortText;
    }

    /**
     * All four values must be passed, and each is null-checked again. The result is a new
     * instance.
     */
    public final ListChoice copy(@Json(name = "text") String text, @Json(name = "id") String id, @Json(name = "kurztext") String shortText, @Json(name = "icon") String icon) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(shortText, "shortText");
        Intrinsics.checkNotNullParameter(icon, "icon");
        return new ListChoice(text, id, shortText, icon);
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListChoice)) {
            return false;
        }
        ListChoice listChoice = (ListChoice) obj;
        // Strings are compared by value, and any single mismatch returns false.
        if (!Intrinsics.areEqual(this.text, listChoice.text) || !Intrinsics.areEqual(this.id, listChoice.id) || !Intrinsics.areEqual(this.shortText, listChoice.shortText) || !Intrinsics.areEqual(this.icon, listChoice.icon)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // No field can be null here because the constructor rejects nulls, so each hashCode call
        // is safe to make without a guard.
        return (((((this.text.hashCode() * 31) + this.id.hashCode()) * 31) + this.shortText.hashCode()) * 31) + this.icon.hashCode();
    }

    public String toString() {
        return "ListChoice(text=" + this.text + ", id=" + this.id + ", shortText=" + this.shortText + ", icon=" + this.icon + ")";
    }
}
