/*
 * Same shape as ListChoice plus a boolean read from the JSON key "zeige_textfeld", exposed through
 * getRequestInput. All four strings are required non-null. The boolean is primitive, so it always
 * has a value. equals, hashCode and toString cover all five values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ListChoiceWithInput {
    private String id;
    private String icon;
    private boolean requestInput;
    private String shortText;
    private String text;

    /**
     * The four strings are null-checked in parameter order before any assignment. The boolean
     * needs no check.
     */
    public ListChoiceWithInput(@Json(name = "text") String text, @Json(name = "id") String id, @Json(name = "kurztext") String shortText, @Json(name = "icon") String icon, @Json(name = "zeige_textfeld") boolean requestInput) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(shortText, "shortText");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.text = text;
        this.id = id;
        this.shortText = shortText;
        this.icon = icon;
        this.requestInput = requestInput;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean getRequestInput() {
        return this.requestInput;
    }

    /**
     * Every value must be given, and the strings are null-checked again. A new instance is
     * returned and this one is left untouched.
     */
    public final ListChoiceWithInput copy(@Json(name = "text") String text, @Json(name = "id") String id, @Json(name = "kurztext") String shortText, @Json(name = "icon") String icon, @Json(name = "zeige_textfeld") boolean requestInput) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(shortText, "shortText");
        Intrinsics.checkNotNullParameter(icon, "icon");
        return new ListChoiceWithInput(text, id, shortText, icon, requestInput);
    }

    public final String getShortText() {
        return this.shortText;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListChoiceWithInput)) {
            return false;
        }
        ListChoiceWithInput listChoiceWithInput = (ListChoiceWithInput) obj;
        // requestInput is compared after the four strings. Two entries that differ only in that
        // flag are unequal.
        if (!Intrinsics.areEqual(this.text, listChoiceWithInput.text) || !Intrinsics.areEqual(this.id, listChoiceWithInput.id) || !Intrinsics.areEqual(this.shortText, listChoiceWithInput.shortText) || !Intrinsics.areEqual(this.icon, listChoiceWithInput.icon) || this.requestInput != listChoiceWithInput.requestInput) {
            return false;
        }
        return true;
    }

    public final String getText() {
        return this.text;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Toggling only requestInput
        // therefore changes the hash by 6, while the string part stays the same.
        return (((((((this.text.hashCode() * 31) + this.id.hashCode()) * 31) + this.shortText.hashCode()) * 31) + this.icon.hashCode()) * 31) + Boolean.hashCode(this.requestInput);
    }

    public String toString() {
        return "ListChoiceWithInput(text=" + this.text + ", id=" + this.id + ", shortText=" + this.shortText + ", icon=" + this.icon + ", requestInput=" + this.requestInput + ")";
    }
}
