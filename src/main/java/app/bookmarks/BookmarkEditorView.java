/*
 * Callbacks that the list and editor UI make into BookmarkEditorPresenter: selecting, editing and
 * saving a bookmark, choosing a category, changing the address or comment, deleting, and starting
 * or clearing loads. Most of them assume a current bookmark was chosen first.
 */
package app.bookmarks;

import android.view.View;
import android.widget.ImageButton;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import java.util.List;

public interface BookmarkEditorView {

  void setCategory(BookmarkCategory cat);

  void onBookmarkSelected(View v,Bookmark bookmark, int i);

  void clearSearch();
  Bookmark getBookmark();

  void deleteBookmark();

  void setTitle(String title);

  void showFavoriteCount(int count);
  void showCategories();

  void showEditor(ImageButton button, Bookmark bookmark);

  List<Bookmark> getBookmarks();

  void setAddress(Address result);

  void setComment(String comment);

  void saveBookmark();

  void dismiss();

  void editBookmark(Bookmark bookmark);

  void refreshView();
}
