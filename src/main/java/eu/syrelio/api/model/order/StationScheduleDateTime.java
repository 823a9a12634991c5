/*
 * Holds an extra info string, a name, a date-time and an id as four non-null fields, read from the
 * JSON keys zusatz_info, name, datum and id. Because of the generateAdapter flag, Moshi uses
 * StationScheduleDateTimeJsonAdapter for this class. The constructor and copy both reject null for
 * any field, and equals, hashCode and toString all cover the same four values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class StationScheduleDateTime {
    private final String additionalInfo;
    private final LocalDateTime date;
    private final String id;
    private final String name;

    /**
     * Parameter order (additionalInfo, name, date, id) differs from the field declaration order;
     * the JSON adapter calls it in this parameter order.
     */
    public StationScheduleDateTime(@Json(name = "zusatz_info") String additionalInfo, @Json(name = "name") String name, @Json(name = "datum") LocalDateTime date, @Json(name = "id") String id) {
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(id, "id");
        this.additionalInfo = additionalInfo;
        this.name = name;
        this.date = date;
        this.id = id;
    }

    /**
     * Builds a fresh instance from all four arguments; there are no defaults, so every value must
     * be passed again.
     */
    public final StationScheduleDateTime copy(@Json(name = "zusatz_info") String additionalInfo, @Json(name = "name") String name, @Json(name = "datum") LocalDateTime date, @Json(name = "id") String id) {
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(id, "id");
        return new StationScheduleDateTime(additionalInfo, name, date, id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StationScheduleDateTime)) {
            return false;
        }
        StationScheduleDateTime stationScheduleDateTime = (StationScheduleDateTime) obj;
        // Two instances are equal only when all four fields are equal, with the date compared by
        // LocalDateTime's own equals.
        return Intrinsics.areEqual(this.additionalInfo, stationScheduleDateTime.additionalInfo) && Intrinsics.areEqual(this.name, stationScheduleDateTime.name) && Intrinsics.areEqual(this.date, stationScheduleDateTime.date) && Intrinsics.areEqual(this.id, stationScheduleDateTime.id);
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final LocalDateTime getDate() {
        return this.date;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31 in constructor order. For example, field
        // hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810, and larger values wrap around in
        // int arithmetic.
        return (((((this.additionalInfo.hashCode() * 31) + this.name.hashCode()) * 31) + this.date.hashCode()) * 31) + this.id.hashCode();
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.additionalInfo);
        String valueOf2 = String.valueOf(this.name);
        String valueOf3 = String.valueOf(this.date);
        return "StationScheduleDateTime(additionalInfo=" + valueOf + ", name=" + valueOf2 + ", date=" + valueOf3 + ", id=" + String.valueOf(this.id) + ")";
    }
}
