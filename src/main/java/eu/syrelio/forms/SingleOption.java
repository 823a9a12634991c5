/*
 * Immutable form item for choosing exactly one option, holding meta, a title, the available
 * options and the selected option id. copy and copy$default build changed instances. equals,
 * hashCode and toString cover all four fields, so a selection change produces an unequal item
 * while a repeated selection produces an equal one.
 */
package eu.syrelio.forms;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.ui.text.TextSource;

public final class SingleOption extends FormItem {
    private final FormItemMeta meta;
    private final TextSource title;
    private final List<FormOption> options;
    /**
     * The constructor requires a non-null id here and does not check it against options.
     */
    private final String selectionId;

    /**
     * All four arguments must be non-null, and an empty options list passes the checks.
     */
    public SingleOption(FormItemMeta meta, TextSource title, List<FormOption> options, String selectionId) {
        super(null);
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(selectionId, "selectionId");
        this.meta = meta;
        this.title = title;
        this.options = options;
        this.selectionId = selectionId;
    }

    // Each set bit of mask keeps the option's own value for the matching parameter.
    public static SingleOption copy$default(SingleOption option, FormItemMeta meta, TextSource title, List<FormOption> options, String selectionId, int mask, Object marker) {
        // For example, mask 8 alone keeps only selectionId and takes meta, title and options from
        // the arguments, while mask 7 replaces only the selection.
        return option.copy((mask & 1) != 0 ? option.meta : meta, (mask & 2) != 0 ? option.title : title,
                (mask & 4) != 0 ? option.options : options, (mask & 8) != 0 ? option.selectionId : selectionId);
    }

    @Override
    public FormItemMeta getMeta() {
        return this.meta;
    }

    /**
     * Returns a fresh instance every time, so compare results with equals, not identity.
     */
    public final SingleOption copy(FormItemMeta meta, TextSource title, List<FormOption> options, String selectionId) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(selectionId, "selectionId");
        return new SingleOption(meta, title, options, selectionId);
    }

    public final TextSource getTitle() {
        return this.title;
    }

    public final List<FormOption> getOptions() {
        return this.options;
    }

    public final String getSelectionId() {
        return this.selectionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SingleOption)) {
            return false;
        }
        SingleOption other = (SingleOption) o;
        if (!Intrinsics.areEqual(meta, other.meta)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(options, other.options)) {
            return false;
        }
        // The selection id is compared last, so two items that differ only in their selection are
        // unequal.
        if (!Intrinsics.areEqual(selectionId, other.selectionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31, e.g. hashes 0, 0, 0, 1 give 1, since
        // only the last field escapes multiplication.
        return ((meta.hashCode() * 31 + title.hashCode()) * 31 + options.hashCode()) * 31 + selectionId.hashCode();
    }

    @Override
    public String toString() {
        return "Single(meta=" + meta + ", title=" + title + ", options=" + options + ", selectionId=" + selectionId + ")";
    }
}
