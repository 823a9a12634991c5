/*
 * Holds the data a calling code picker needs: an optional preselected entry, the list built from
 * the supported codes, and a map from first character to entries. Equality, hash and text are
 * built from all three fields, so two states made from equal input compare equal.
 */
package callingcode;

import app.callingcode.CallingCodeInfo;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CallingCodeSelectionUiState {
    private final CallingCodeInfo preSelectedCallingCodeInfo;
    private final List frequentlyUsedCodes;
    private final Map letterSections;

    public CallingCodeSelectionUiState(CallingCodeInfo callingCodeInfo, List frequentlyUsedCodes, Map letterSections) {
        Intrinsics.checkNotNullParameter(frequentlyUsedCodes, "frequentlyUsedCodes");
        Intrinsics.checkNotNullParameter(letterSections, "letterSections");
        // Only the preselected entry may be null; the sections builder leaves it null when no code
        // was given or none matched.
        this.preSelectedCallingCodeInfo = callingCodeInfo;
        this.frequentlyUsedCodes = frequentlyUsedCodes;
        this.letterSections = letterSections;
    }

    public final List getFrequentlyUsedCodes() {
        return this.frequentlyUsedCodes;
    }

    public final Map getLetterSections() {
        return this.letterSections;
    }

    public final CallingCodeInfo getPreSelectedCallingCodeInfo() {
        return this.preSelectedCallingCodeInfo;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallingCodeSelectionUiState)) {
            return false;
        }
        CallingCodeSelectionUiState callingCodeSelectionUiState = (CallingCodeSelectionUiState) other;
        if (!Intrinsics.areEqual(this.preSelectedCallingCodeInfo, callingCodeSelectionUiState.preSelectedCallingCodeInfo) || !Intrinsics.areEqual(this.frequentlyUsedCodes, callingCodeSelectionUiState.frequentlyUsedCodes) || !Intrinsics.areEqual(this.letterSections, callingCodeSelectionUiState.letterSections)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        CallingCodeInfo callingCodeInfo = this.preSelectedCallingCodeInfo;
        // A null preselection contributes 0, then each field is folded in with factor 31: hashes
        // p, f, l give (p*31 + f)*31 + l, so 0, 2, 3 give (0 + 2)*31 + 3 = 65.
        return ((((callingCodeInfo == null ? 0 : callingCodeInfo.hashCode()) * 31) + this.frequentlyUsedCodes.hashCode()) * 31) + this.letterSections.hashCode();
    }

    public String toString() {
        return "UiState(preSelectedCallingCodeInfo=" + this.preSelectedCallingCodeInfo + ", frequentlyUsedCodes=" + this.frequentlyUsedCodes + ", letterSections=" + this.letterSections + ")";
    }
}
