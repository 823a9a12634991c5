/*
 * Converts CriteriaReason to and from JSON objects with the keys "id", "titel" and
 * "freitext_eingabe", all three required. The constructor builds the key table and asks Moshi for
 * a String adapter and a primitive boolean adapter. fromJson reads matched keys into nullable
 * locals, skips the rest, and constructs the reason after the object closes. A null value fails as
 * soon as its key is read, while an absent key fails after endObject; both raise a
 * JsonDataException naming the property and its JSON key. toJson writes the three keys in table
 * order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CriteriaReasonJsonAdapter extends JsonAdapter<CriteriaReason> {
    private final Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public CriteriaReasonJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0, 1 and 2 in this table are the indices that selectName returns and that the
        // nested ifs in fromJson test.
        Options of = Options.of("id", "titel", "freitext_eingabe");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // This adapter is for the primitive boolean type, yet its result is still checked against
        // null below.
        JsonAdapter<Boolean> adapter2 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "supportsCustomMessage");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.booleanAdapter = adapter2;
    }

    @Override
    public CriteriaReason fromJson(JsonReader jsonreader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonreader, "reader");
        jsonreader.beginObject();
        String id = null;
        String title = null;
        // A boxed Boolean lets null stand for "not read yet", which a primitive false could not
        // express.
        Boolean supportsCustomMessage = null;
        while (jsonreader.hasNext()) {
            int index = jsonreader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            supportsCustomMessage = (Boolean) this.booleanAdapter.fromJson(jsonreader);
                            if (supportsCustomMessage == null) {
                                JsonDataException unexpectedNull = Util.unexpectedNull("supportsCustomMessage", "freitext_eingabe", jsonreader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                                throw unexpectedNull;
                            }
                        }
                    } else {
                        title = (String) this.stringAdapter.fromJson(jsonreader);
                        if (title == null) {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("title", "titel", jsonreader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                    }
                } else {
                    id = (String) this.stringAdapter.fromJson(jsonreader);
                    if (id == null) {
                        JsonDataException unexpectedNull3 = Util.unexpectedNull("id", "id", jsonreader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                        throw unexpectedNull3;
                    }
                }
            } else {
                // Unrecognised keys are dropped together with their values, and a repeated known
                // key simply overwrites the earlier value.
                jsonreader.skipName();
                jsonreader.skipValue();
            }
        }
        jsonreader.endObject();
        // The checks run in the order id, title, flag, so only the first missing value is
        // reported. For example, {"id":"r1","titel":"Late"} fails on supportsCustomMessage, while
        // adding "freitext_eingabe":true yields CriteriaReason("r1", "Late", true).
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", jsonreader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (title == null) {
            JsonDataException missingProperty2 = Util.missingProperty("title", "titel", jsonreader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        } else if (supportsCustomMessage != null) {
            return new CriteriaReason(id, title, supportsCustomMessage.booleanValue());
        } else {
            JsonDataException missingProperty3 = Util.missingProperty("supportsCustomMessage", "freitext_eingabe", jsonreader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
            throw missingProperty3;
        }
    }

    @Override
    public void toJson(JsonWriter jsonwriter, CriteriaReason criteriaReason) throws IOException {
        Intrinsics.checkNotNullParameter(jsonwriter, "writer");
        // Null input is refused with a NullPointerException instead of being written as JSON null.
        if (criteriaReason != null) {
            jsonwriter.beginObject();
            jsonwriter.name("id");
            this.stringAdapter.toJson(jsonwriter, criteriaReason.getId());
            jsonwriter.name("titel");
            this.stringAdapter.toJson(jsonwriter, criteriaReason.getTitle());
            jsonwriter.name("freitext_eingabe");
            // The flag is boxed to match the adapter's Boolean type.
            this.booleanAdapter.toJson(jsonwriter, Boolean.valueOf(criteriaReason.getSupportsCustomMessage()));
            jsonwriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 36 fits "GeneratedJsonAdapter(CriteriaReason)": 21 + 14 + 1 characters.
        String sb2 = new StringBuilder(36).append("GeneratedJsonAdapter(").append("CriteriaReason").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
