package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Whether an {@link OptionStation} also lets the user enter a free address instead of picking a
 * station ("freieadresseingabe"), and the caption of the button that opens the address input.
 */
public final class StationAddressInputOptions implements Serializable {
    @Json(name = "aktiv")
    private boolean enabled;

    @Json(name = "button_text")
    @Nullable
    private String buttonText;

    public boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationAddressInputOptions)) {
            return false;
        }
        StationAddressInputOptions that = (StationAddressInputOptions) other;
        return enabled == that.enabled && Objects.equals(buttonText, that.buttonText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, buttonText);
    }

    @Override
    public String toString() {
        return "StationAddressInputOptions(enabled=" + enabled + ", buttonText=" + buttonText + ")";
    }
}
