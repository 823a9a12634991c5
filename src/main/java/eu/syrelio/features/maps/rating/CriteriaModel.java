/*
 * Immutable value holder pairing a destination string and a date-time with an option rating and a
 * map of criteria ratings keyed by string, with value-based equality, hashing and a readable
 * toString.
 */
package eu.syrelio.features.maps.rating;

import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.OptionRating;

import java.time.LocalDateTime;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CriteriaModel {
    private final String destination;
    private final LocalDateTime dateTime;
    private final OptionRating optionRating;
    private final Map<String, CriteriaRating> values;

    public CriteriaModel(String str, LocalDateTime localDateTime, OptionRating optionRating, Map<String, CriteriaRating> values) {
        this.destination = str;
        this.dateTime = localDateTime;
        this.optionRating = optionRating;
        this.values = values;
    }

    public final LocalDateTime getDateTime() {
        return this.dateTime;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final OptionRating getOptionRating() {
        return this.optionRating;
    }

    public final Map<String, CriteriaRating> getValues() {
        return this.values;
    }

    /**
     * Equal when the other object is a CriteriaModel whose four fields are all pairwise equal;
     * Intrinsics.areEqual treats two nulls as equal, so models with null destinations or dates
     * still compare equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CriteriaModel) {
                CriteriaModel criteriaModel = (CriteriaModel) other;
                if (!Intrinsics.areEqual(this.destination, criteriaModel.destination) || !Intrinsics.areEqual(this.dateTime, criteriaModel.dateTime) || !Intrinsics.areEqual(this.optionRating, criteriaModel.optionRating) || !Intrinsics.areEqual(this.values, criteriaModel.values)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the field hashes with the usual multiply-by-31 chain, using 0 for a null
     * destination or date; optionRating and values are dereferenced, so they must be non-null
     * here. With both nullable fields null the result is 31 * optionRating.hashCode() +
     * values.hashCode().
     */
    public int hashCode() {
        String str = this.destination;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        LocalDateTime localDateTime = this.dateTime;
        return ((((hashCode + (localDateTime != null ? localDateTime.hashCode() : 0)) * 31) + this.optionRating.hashCode()) * 31) + this.values.hashCode();
    }

    public String toString() {
        return "CriteriaModel(destination=" + this.destination + ", dateTime=" + this.dateTime + ", optionRating=" + this.optionRating + ", values=" + this.values + ")";
    }
}
