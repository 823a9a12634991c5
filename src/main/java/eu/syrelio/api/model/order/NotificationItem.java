/*
 * Describes one notification entry: a required text and id plus an optional icon and shortText.
 * The value is immutable, and each field is bound by @Json to its JSON key, with kurztext for
 * shortText. The constructor and copy both reject a null text or id, so every instance has those
 * two set, while icon and shortText may stay null. equals and hashCode cover all four fields.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class NotificationItem {
    @Nullable
    private final String icon;
    private final String text;
    @Nullable
    private final String shortText;
    private final String id;

    public NotificationItem(@Json(name = "icon") @Nullable String icon, @Json(name = "text") String text, @Json(name = "kurztext") @Nullable String shortText, @Json(name = "id") String id) {
        // Throws at once for a null text or id, naming the offending parameter, before any field
        // is assigned.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        this.icon = icon;
        this.text = text;
        this.shortText = shortText;
        this.id = id;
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
     * Repeats the null checks, so a null text or id is reported from copy itself before the
     * constructor is reached.
     */
    public final NotificationItem copy(@Json(name = "icon") @Nullable String icon, @Json(name = "text") String text, @Json(name = "kurztext") @Nullable String shortText, @Json(name = "id") String id) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(id, "id");
        return new NotificationItem(icon, text, shortText, id);
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationItem)) {
            return false;
        }
        NotificationItem notificationItem = (NotificationItem) obj;
        // Null-aware comparison. It matters for icon and shortText; text and id are never null but
        // go through the same call.
        if (!Intrinsics.areEqual(this.icon, notificationItem.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, notificationItem.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortText, notificationItem.shortText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, notificationItem.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String icon = this.icon;
        int shortTextHash = 0;
        // icon's hash (0 if null) times 31, plus text's hash, times 31 again. Example: icon null,
        // text "a" (97), shortText null, id "b" (98) gives 97·31 = 3007, then 3007·31 + 98 =
        // 93315.
        int afterText = (((icon == null ? 0 : icon.hashCode()) * 31) + this.text.hashCode()) * 31;
        String shortText = this.shortText;
        if (shortText != null) {
            shortTextHash = shortText.hashCode();
        }
        // text and id are hashed without null checks, relying on the constructor having rejected
        // null for both.
        return ((afterText + shortTextHash) * 31) + this.id.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationItem(icon=" + this.icon + ", text=" + this.text + ", shortText=" + this.shortText + ", id=" + this.id + ')';
    }
}
