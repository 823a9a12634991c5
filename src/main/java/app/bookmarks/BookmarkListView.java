/*
 * Display operations the presenter drives: the list, single rows, the editor, the category picker,
 * and the loading, empty and error states. Request results reach it on the Android main thread.
 */
package app.bookmarks;

import android.view.View;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import java.util.List;

public interface BookmarkListView {
    void updateBookmarkAt(Bookmark bookmark, int i);

    void showBookmarks(List<Bookmark> bookmarks);

    void showPopup(View v);

    void hideEditor();

    void showError(BackendError backendError);

    void showFavoriteCount(int i);

    void showLoading();

    void hideLoading();

    void showEmpty();
    void showBookmarkDetails(Bookmark bookmark);

    void showEmptyState();

    void removeBookmark(Bookmark bookmark);

    void showFavoriteEmpty();

    void showCategoryList(List<BookmarkCategory> categories);

    void showTitle(String title);
}
