/*
 * Holds an id and a title read from JSON objects whose keys are "id" and "titel". The constructor
 * and copy both reject a null id or title before storing them. Equality, hashing and the text form
 * use only these two values, so two messages with the same id and title count as equal.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ContactMessage {

    private String id;
    private String title;

    public ContactMessage(@Json(name = "id") String id, @Json(name = "titel") String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Both values are required here; the method checks them and then builds a new instance from
     * them.
     */
    public final ContactMessage copy(@Json(name = "id") String id, @Json(name = "titel") String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        return new ContactMessage(id, title);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactMessage)) {
            return false;
        }
        ContactMessage contactMessage = (ContactMessage) other;
        if (!Intrinsics.areEqual(this.id, contactMessage.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, contactMessage.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as id*31 + title. Because equals compares the same two fields,
        // equal messages always produce the same hash.
        return (this.id.hashCode() * 31) + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "ContactMessage(id=" + this.id + ", title=" + this.title + ")";
    }
}
