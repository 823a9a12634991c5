/*
 * Builds the state for a calling code picker from a list of CallingCodeInfo entries and a Context.
 * createUiState forwards to buildUiState. buildUiState finds the entry matching the given code,
 * sorts both the supported calling codes and the given list by localized country name, and groups
 * the sorted given list into sections keyed by first character. sortByLocalizedName is the shared
 * step: it pairs each entry with its name for the context and orders the pairs with a collator for
 * the locale returned for that context.
 */
package callingcode;

import app.callingcode.CallingCode;
import app.callingcode.CallingCodeInfo;
import app.callingcode.SupportedCallingCodes;
import app.delegate.CountryKt;
import app.ui.CollatorKeyComparator;

import android.content.Context;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class CallingCodeSectionsKt {
    public static final CallingCodeSelectionUiState createUiState(CallingCode callingCode, Context context, List callingCodeInfoList) {
        return buildUiState(callingCode, context, callingCodeInfoList);
    }

    private static final CallingCodeSelectionUiState buildUiState(CallingCode callingCode, Context context, List callingCodeInfoList) {
        Object next;
        // A null code skips the search. Otherwise the first entry whose calling code equals it
        // wins, so later duplicates are ignored, and no match leaves the preselection null.
        if (callingCode != null) {
            Iterator it = callingCodeInfoList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (Intrinsics.areEqual(((CallingCodeInfo) next).getCallingCode(), callingCode)) {
                    break;
                }
            }
        } else {
            next = null;
        }
        CallingCodeInfo callingCodeInfo = (CallingCodeInfo) next;
        List frequentlyUsed = sortByLocalizedName(SupportedCallingCodes.getSupportedCallingCodes(), context);
        Iterable iterable = (Iterable) sortByLocalizedName(callingCodeInfoList, context);
        // Group the sorted entries by the first letter of their localized country name
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj : iterable) {
            // firstOrNull yields null for an empty name, so all such entries share one null key.
            // The map keeps insertion order, so sections follow the sorted list: Belgium, Albania,
            // Austria sort to Albania, Austria, Belgium and give A=[Albania, Austria],
            // B=[Belgium].
            Character charFirstChar = StringsKt.firstOrNull(((CallingCodeWithCountryName) obj).getLocalizedCountryName());
            Object arrayList = linkedHashMap.get(charFirstChar);
            if (arrayList == null) {
                arrayList = new ArrayList();
                linkedHashMap.put(charFirstChar, arrayList);
            }
            ((List) arrayList).add(obj);
        }
        return new CallingCodeSelectionUiState(callingCodeInfo, frequentlyUsed, linkedHashMap);
    }

    private static final List sortByLocalizedName(List list, Context context) {
        Iterable<CallingCodeInfo> iterable = (Iterable) list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CallingCodeInfo callingCodeInfo : iterable) {
            arrayList.add(CallingCodeWithCountryNameKt.toCallingCodeWithCountryName(callingCodeInfo, context));
        }
        Collator collator = Collator.getInstance(CountryKt.getLocale(context));
        Intrinsics.checkNotNullExpressionValue(collator, "getInstance(...)");
        return CollectionsKt.sortedWith(arrayList, new CollatorKeyComparator(collator, LocalizedCountryNameProperty.INSTANCE));
    }
}
