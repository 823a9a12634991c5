/*
 * Immutable form item for choosing several options, holding meta, a title, the available options
 * and the list of selected option ids. copy and copy$default build changed instances. equals,
 * hashCode and toString cover all four fields, so instances with equal contents compare as equal,
 * which lets the rebuild delegate skip storing an unchanged list.
 */
package eu.syrelio.forms;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.ui.text.TextSource;

public final class MultiOption extends FormItem {
    private final FormItemMeta meta;
    private final TextSource title;
    private final List<FormOption> options;
    /**
     * Ids of the chosen options; nothing here checks them against options.
     */
    private final List<String> selectionIds;

    /**
     * All four arguments must be non-null, while empty lists pass the checks.
     */
    public MultiOption(FormItemMeta meta, TextSource title, List<FormOption> options, List<String> selectionIds) {
        super(null);
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(selectionIds, "selectionIds");
        this.meta = meta;
        this.title = title;
        this.options = options;
        this.selectionIds = selectionIds;
    }

    // Each set bit of mask keeps the option's own value for the matching parameter.
    public static MultiOption copy$default(MultiOption option, FormItemMeta meta, TextSource title, List<FormOption> options, List<String> selectionIds, int mask, Object marker) {
        // For example, mask 7 (bits 1, 2 and 4) keeps meta, title and options and takes
        // selectionIds from the argument, and mask 15 returns an equal copy of option.
        return option.copy((mask & 1) != 0 ? option.meta : meta, (mask & 2) != 0 ? option.title : title,
                (mask & 4) != 0 ? option.options : options, (mask & 8) != 0 ? option.selectionIds : selectionIds);
    }

    @Override
    public FormItemMeta getMeta() {
        return this.meta;
    }

    /**
     * Always builds a new instance even when every argument matches, so a copy is never identical
     * to its source, only equal to it.
     */
    public final MultiOption copy(FormItemMeta meta, TextSource title, List<FormOption> options, List<String> selectionIds) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(selectionIds, "selectionIds");
        return new MultiOption(meta, title, options, selectionIds);
    }

    public final TextSource getTitle() {
        return this.title;
    }

    public final List<FormOption> getOptions() {
        return this.options;
    }

    public final List<String> getSelectionIds() {
        return this.selectionIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultiOption)) {
            return false;
        }
        MultiOption other = (MultiOption) o;
        if (!Intrinsics.areEqual(meta, other.meta)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        // List equality goes element by element in order, so the same ids selected in a different
        // order give unequal items.
        if (!Intrinsics.areEqual(options, other.options)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectionIds, other.selectionIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31 in declaration order, e.g. hashes 1, 0,
        // 0, 0 give 29791.
        return ((meta.hashCode() * 31 + title.hashCode()) * 31 + options.hashCode()) * 31 + selectionIds.hashCode();
    }

    @Override
    public String toString() {
        return "Multi(meta=" + meta + ", title=" + title + ", options=" + options + ", selectionIds=" + selectionIds + ")";
    }
}
