/*
 * Converts CriteriaRating to and from JSON objects with the keys "kriterium_id", "bewertung",
 * "negativgrund_id" and "negativgrund_text". The first two keys are required, while the two reason
 * values may be null or absent. fromJson records in a bit mask which reason keys it saw. When both
 * were present, it calls the public constructor directly. Otherwise it looks up, once, a
 * constructor that also takes the mask and a marker, and lets CriteriaRating supply defaults for
 * the absent values. Every failure inside fromJson, reflective ones included, is rethrown
 * unchanged.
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
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class CriteriaRatingJsonAdapter extends JsonAdapter<CriteriaRating> {
    private final Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * This is obtained for String like stringAdapter, but it is used only for the two reason
     * fields, whose nulls are stored as they come.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    @Nullable
    private volatile Constructor<CriteriaRating> constructorRef;

    public CriteriaRatingJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Options of = Options.of("kriterium_id", "bewertung", "negativgrund_id", "negativgrund_text");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "rating");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.intAdapter = adapter2;
        JsonAdapter<String> adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "reasonId");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableStringAdapter = adapter3;
    }

    @Override
    public CriteriaRating fromJson(JsonReader jsonreader) {
        try {
            Intrinsics.checkNotNullParameter(jsonreader, "reader");
            jsonreader.beginObject();
            // All bits start set. Bit 2 (value 4) is cleared when negativgrund_id is read, and bit
            // 3 (value 8) when negativgrund_text is read. A key that is present with a null value
            // still clears its bit, so null is then passed on instead of the default.
            int mask = -1;
            String id = null;
            Integer rating = null;
            String reasonId = null;
            String reasonText = null;
            while (jsonreader.hasNext()) {
                int index = jsonreader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    reasonText = (String) this.nullableStringAdapter.fromJson(jsonreader);
                                    // -9 is ~8, so this clears bit 3 and marks reasonText as
                                    // supplied.
                                    mask &= -9;
                                }
                            } else {
                                reasonId = (String) this.nullableStringAdapter.fromJson(jsonreader);
                                mask &= -5;
                            }
                        } else {
                            // The rating adapter handles primitive int, and a null result is
                            // turned into a JsonDataException naming "rating" and "bewertung".
                            rating = (Integer) this.intAdapter.fromJson(jsonreader);
                            if (rating == null) {
                                JsonDataException unexpectedNull = Util.unexpectedNull("rating", "bewertung", jsonreader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                                throw unexpectedNull;
                            }
                        }
                    } else {
                        id = (String) this.stringAdapter.fromJson(jsonreader);
                        if (id == null) {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("id", "kriterium_id", jsonreader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                    }
                } else {
                    jsonreader.skipName();
                    jsonreader.skipValue();
                }
            }
            jsonreader.endObject();
            // Both optional reason fields were read, so no defaults are needed
            if (mask == -13) {
                // -13 equals -1 & -5 & -9, meaning both reason bits are cleared. The id is checked
                // before the rating, so an object lacking both reports the id.
                if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "kriterium_id", jsonreader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (rating != null) {
                    return new CriteriaRating(id, rating.intValue(), reasonId, reasonText);
                } else {
                    JsonDataException missingProperty2 = Util.missingProperty("rating", "bewertung", jsonreader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                    throw missingProperty2;
                }
            } else {
                // The synthetic constructor fills in defaults for the parameters flagged in the mask
                Constructor<CriteriaRating> criteriaRatingConstructor = this.constructorRef;
                if (criteriaRatingConstructor == null) {
                    // The constructor is found lazily on first use. Its parameters are the four
                    // values, the int mask, and the marker type from Moshi's Util.
                    criteriaRatingConstructor = CriteriaRating.class.getDeclaredConstructor(new Class[]{String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = criteriaRatingConstructor;
                    Intrinsics.checkNotNullExpressionValue(criteriaRatingConstructor, "also(...)");
                }
                // For example, if only negativgrund_id was read, the mask is -5. Bit 3 remains
                // set, so the null in slot 3 is not used and the default for that parameter
                // applies.
                Object[] objArr = new Object[6];
                // Required fields are still checked on this path, and here too a missing id fails
                // before a missing rating.
                if (id == null) {
                    JsonDataException missingProperty3 = Util.missingProperty("id", "kriterium_id", jsonreader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                    throw missingProperty3;
                }
                objArr[0] = id;
                if (rating == null) {
                    JsonDataException missingProperty4 = Util.missingProperty("rating", "bewertung", jsonreader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                    throw missingProperty4;
                }
                objArr[1] = rating;
                objArr[2] = reasonId;
                objArr[3] = reasonText;
                objArr[4] = Integer.valueOf(mask);
                // The last slot is the marker argument, which is always passed as null.
                objArr[5] = null;
                CriteriaRating newInstance = criteriaRatingConstructor.newInstance(objArr);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
        } catch (Throwable throwable) {
            // IOException, JsonDataException and reflective exceptions leave as they are, which is
            // why fromJson declares no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonwriter, CriteriaRating criteriaRating) throws IOException {
        Intrinsics.checkNotNullParameter(jsonwriter, "writer");
        // All four keys are written in a fixed order. The reason values go through the nullable
        // String adapter even when they are null.
        if (criteriaRating != null) {
            jsonwriter.beginObject();
            jsonwriter.name("kriterium_id");
            this.stringAdapter.toJson(jsonwriter, criteriaRating.getId());
            jsonwriter.name("bewertung");
            this.intAdapter.toJson(jsonwriter, criteriaRating.getRating());
            jsonwriter.name("negativgrund_id");
            this.nullableStringAdapter.toJson(jsonwriter, criteriaRating.getReasonId());
            jsonwriter.name("negativgrund_text");
            this.nullableStringAdapter.toJson(jsonwriter, criteriaRating.getReasonDescription());
            jsonwriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 36 fits "GeneratedJsonAdapter(CriteriaRating)" exactly: 21 + 14 + 1
        // characters.
        String sb2 = new StringBuilder(36).append("GeneratedJsonAdapter(").append("CriteriaRating").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    // Rethrows checked exceptions (e.g. from reflection) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
