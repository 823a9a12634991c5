package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * The cancellation reason the user picked from the reasons of an {@link OptionStorno}, with the
 * text entered for it. Sent as the value of the storno option: {"id": ..., "text": ...}. Both stay
 * null when no reason was picked.
 */
public class SelectedStornoReason implements Serializable {
    @Json(name = "id")
    @Nullable
    private String reasonId;

    @Json(name = "text")
    @Nullable
    private String text;

    @Nullable
    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(@Nullable String reasonId) {
        this.reasonId = reasonId;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }
}
