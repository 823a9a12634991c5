package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * The value of an {@link OptionListWithInput}: the id of the chosen {@link ListChoiceWithInput}
 * and the text entered with it, if the choice asks for one. Written as {"id": ..., "text": ...}.
 */
public final class SelectionWithInput implements Serializable {
    @Json(name = "id")
    private final String selection;

    @Json(name = "text")
    @Nullable
    private final String additionalText;

    public SelectionWithInput(String selection, @Nullable String additionalText) {
        this.selection = selection;
        this.additionalText = additionalText;
    }

    public String getSelection() {
        return selection;
    }

    @Nullable
    public String getAdditionalText() {
        return additionalText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionWithInput)) {
            return false;
        }
        SelectionWithInput that = (SelectionWithInput) other;
        return Objects.equals(selection, that.selection) && Objects.equals(additionalText, that.additionalText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selection, additionalText);
    }

    @Override
    public String toString() {
        return "SelectionWithInput(selection=" + selection + ", additionalText=" + additionalText + ")";
    }
}
