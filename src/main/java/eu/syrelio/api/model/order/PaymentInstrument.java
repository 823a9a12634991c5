/*
 * Immutable payment instrument with an amount ("betrag"), a required title ("titel") and an
 * optional icon string ("icon"). The JSON names serve Moshi's generated adapter. Equality, hash
 * and text form are all built from the three values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class PaymentInstrument {
    /**
     * Plain double; equals compares it with Double.compare, so NaN equals NaN, while 0.0 and -0.0
     * differ.
     */
    private final double amount;
    private final String title;
    @Nullable
    private final String icon;

    public PaymentInstrument(@Json(name = "betrag") double amount, @Json(name = "titel") String title, @Json(name = "icon") @Nullable String icon) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.amount = amount;
        this.title = title;
        this.icon = icon;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns a fresh instance from the given values; the title is null-checked just as in the
     * constructor.
     */
    public final PaymentInstrument copy(@Json(name = "betrag") double amount, @Json(name = "titel") String title, @Json(name = "icon") @Nullable String icon) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new PaymentInstrument(amount, title, icon);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PaymentInstrument)) {
            return false;
        }
        PaymentInstrument other = (PaymentInstrument) object;
        if (Double.compare(this.amount, other.amount) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.icon, other.icon);
    }

    @Override
    public int hashCode() {
        // The hash is ((hash(amount) * 31 + hash(title)) * 31) + hash(icon), with a null icon
        // adding 0, which keeps it consistent with equals.
        int hashCode = Double.hashCode(this.amount);
        int result = ((((int) hashCode) * 31) + this.title.hashCode()) * 31;
        String icon = this.icon;
        return result + (icon == null ? 0 : icon.hashCode());
    }

    @Override
    public String toString() {
        return "PaymentInstrument(amount=" + this.amount + ", title=" + this.title + ", icon=" + this.icon + ")";
    }
}
