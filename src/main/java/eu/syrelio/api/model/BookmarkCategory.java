/*
 * Describes a bookmark category mapped from JSON by id, icon and name, and supplies one shared
 * built-in category with the id "0".
 */
package eu.syrelio.api.model;

import android.content.Context;

import com.squareup.moshi.Json;

import app.core.Strings;

public class BookmarkCategory {
    public static final String BOOKMARK_OTHER_ID = "0";
    private static BookmarkCategory OTHER;
    @Json(name = "id")
    private String mID;
    @Json(name = "icon")
    private String mIcon;
    @Json(name = "name")
    private String mName;

    public static BookmarkCategory getOtherCategory(Context context) {
        // Built lazily on the first call and then reused, so the name comes from the resources of
        // whichever context made that first call; later contexts are ignored.
        if (OTHER == null) {
            OTHER = new BookmarkCategory();
            OTHER.setId(BOOKMARK_OTHER_ID);
            OTHER.setName(context.getString(Strings.bookmark_category_other));
            OTHER.setIcon("icon-other-category");
        }
        return OTHER;
    }

    public String getId() {
        return this.mID;
    }

    public String getIcon() {
        return this.mIcon;
    }

    public String getName() {
        return this.mName;
    }

    public void setId(String str) {
        this.mID = str;
    }

    public void setIcon(String str) {
        this.mIcon = str;
    }

    public void setName(String str) {
        this.mName = str;
    }
}
