package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * One criterion of an {@link OptionRating}, e.g. punctuality or cleanliness, with the rating the
 * order has so far (0 when not rated), the reason given for it and the reasons that can be picked
 * for a bad rating. A {@link CriteriaRating} answers it by its id.
 */
public final class RatingCriteria implements Serializable {
    @Json(name = "id")
    private String id;

    @Json(name = "titel")
    private String title;

    @Json(name = "icon")
    @Nullable
    private String icon;

    @Json(name = "bewertung")
    private int value;

    @Json(name = "negativgrund_text")
    @Nullable
    private String reason;

    @Json(name = "negativgruende")
    private List<CriteriaReason> criteriaReasons = Collections.emptyList();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public int getValue() {
        return value;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    public List<CriteriaReason> getCriteriaReasons() {
        return criteriaReasons;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RatingCriteria)) {
            return false;
        }
        RatingCriteria that = (RatingCriteria) other;
        return value == that.value && Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && Objects.equals(icon, that.icon) && Objects.equals(reason, that.reason)
                && Objects.equals(criteriaReasons, that.criteriaReasons);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, icon, value, reason, criteriaReasons);
    }
}
