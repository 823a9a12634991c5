/*
 * Moshi converter for values marked @SplitByPipes: a JSON string such as "a|b|c" becomes the list
 * [a, b, c], and a list is joined back with "|".
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class PipedStringToArrayConverter {
    @FromJson
    @SplitByPipes
    public final List<String> fromJson(@Nullable String value) {
        List<String> parts;
        if (value == null) {
            parts = null;
        } else {
            parts = StringsKt.split(value, new char[]{'|'}, false, 0);
        }
        // A null string yields an empty list rather than null.
        return parts == null ? CollectionsKt.emptyList() : parts;
    }

    @ToJson
    @Nullable
    public final String toJson(@Nullable @SplitByPipes List<String> value) {
        if (value == null) {
            return null;
        }
        // A limit of -1 joins every element, so the "..." truncation marker is never used; for
        // example, [a, b] becomes "a|b".
        return CollectionsKt.joinToString(value, "|", "", "", -1, "...", null);
    }
}
