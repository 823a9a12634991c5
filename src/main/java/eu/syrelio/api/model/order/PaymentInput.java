/*
 * Immutable payment prompt holding optional display text ("anzeigetext") and a required list of
 * input fields ("feldliste"). Instances are Serializable and compare, hash and print by both
 * values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter=true)
public final class PaymentInput implements Serializable {
    @Nullable
    private final String text;
    /**
     * Must not be null; both the constructor and copy check it before storing.
     */
    private final List<InputField> fieldList;

    public PaymentInput(@Json(name="anzeigetext") @Nullable String text, @Json(name="feldliste") List<InputField> fieldList) {
        Intrinsics.checkNotNullParameter(fieldList, "fieldList");
        this.text = text;
        this.fieldList = fieldList;
    }

    public final List<InputField> getFieldList() {
        return this.fieldList;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Builds a new instance with every value given explicitly; nothing is taken over from this
     * instance.
     */
    public final PaymentInput copy(@Json(name="anzeigetext") @Nullable String text, @Json(name="feldliste") List<InputField> fieldList) {
        Intrinsics.checkNotNullParameter(fieldList, "fieldList");
        return new PaymentInput(text, fieldList);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PaymentInput)) {
            return false;
        }
        PaymentInput obj = (PaymentInput)object;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, obj.text) && kotlin.jvm.internal.Intrinsics.areEqual(this.fieldList, obj.fieldList);
    }

    @Override
    public int hashCode() {
        // A null text hashes as 0, so two inputs with null text and equal lists hash alike,
        // matching equals.
        int textHash = this.text == null ? 0 : this.text.hashCode();
        return textHash * 31 + this.fieldList.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentInput(text=" + this.text + ", fieldList=" + this.fieldList + ")";
    }
}
