/*
 * Immutable value holding a referral event type, an optional referrer id and a required deep link,
 * with value-based equality, hashing and string form. Moshi builds it through the annotated
 * constructor, reading the referrer from the JSON key deeplink_app_id and the deep link from
 * deeplink. AppEventJsonAdapter does the actual reading and writing, and it enforces the same null
 * rules as the constructor.
 */
package eu.syrelio.api.model.referral;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AppEvent {

    /**
     * Never null: the constructor and copy both reject a null event before assigning it.
     */
    private final ReferralType event;
    private final String deepLink;
    /**
     * The only optional field. equals treats two null referrers as equal, and hashCode counts a
     * null referrer as 0.
     */
    @Nullable
    private final String referrer;

    /**
     * The parameter order (event, referrer, deepLink) differs from the field order, so callers
     * must pass the referrer second. A null event or deepLink throws immediately, before any field
     * is set.
     */
    public AppEvent(final ReferralType event,
                    @Json(name = "deeplink_app_id") @Nullable final String referrer,
                    @Json(name = "deeplink") final String deepLink) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");

        this.event = event;
        this.referrer = referrer;
        this.deepLink = deepLink;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final ReferralType getEvent() {
        return this.event;
    }

    public final String getReferrer() {
        return this.referrer;
    }

    /**
     * Builds a fresh instance from all three arguments; no value is taken from this object, so
     * every field must be supplied again.
     */
    public final AppEvent copy(final ReferralType event,
                               @Json(name = "deeplink_app_id") @Nullable final String referrer,
                               @Json(name = "deeplink") final String deepLink) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");

        return new AppEvent(event, referrer, deepLink);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppEvent)) {
            return false;
        }

        final AppEvent that = (AppEvent) other;

        // Compared by reference because enum constants are singletons.
        if (this.event != that.event) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referrer, that.referrer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, that.deepLink)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example with a null referrer: result = 31 * (31 * event.hashCode() + 0) +
        // deepLink.hashCode(), so equal objects hash equally.
        int result = this.event.hashCode();
        result = 31 * result + (this.referrer == null ? 0 : this.referrer.hashCode());
        result = 31 * result + this.deepLink.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "AppEvent(event=" + this.event + ", referrer=" + this.referrer +
                ", deepLink=" + this.deepLink + ")";
    }
}
