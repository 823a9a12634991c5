/*
 * Immutable value that holds the header's title and text as TextSource objects plus an optional
 * image string; HeaderModel reads it, and PaymentMethodTypeController stores it as its header
 * state. Its equals and hashCode cover all three fields, so two headers with the same content
 * count as equal.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import kotlin.jvm.internal.Intrinsics;

import app.ui.text.TextSource;

public final class HeaderInfo {

    private final TextSource title;
    private final TextSource text;
    private final String image;

    /**
     * Title and text are checked for null and fail fast; image has no check and may be null.
     */
    public HeaderInfo(TextSource title, TextSource text, String image) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        this.title = title;
        this.text = text;
        this.image = image;
    }

    public final String getImage() {
        return this.image;
    }

    public final TextSource getText() {
        return this.text;
    }

    public final TextSource getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderInfo)) {
            return false;
        }

        HeaderInfo other = (HeaderInfo) obj;

        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, other.image)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination; a null image adds 0, which matches equals,
        // where Intrinsics.areEqual treats two null images as equal.
        int result = this.title.hashCode();
        result = (result * 31) + this.text.hashCode();
        String str = this.image;
        result = (result * 31) + (str == null ? 0 : str.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeListHeaderInfo(title=" + this.title + ", text=" + this.text + ", image=" + this.image + ")";
    }
}
