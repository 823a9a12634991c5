/*
 * Backs a bookmark list and its editor. It holds the bookmark being worked on, turns UI callbacks
 * into BackendApi create, update and delete requests, and pushes the results to a
 * BookmarkListView. Every request runs on the io scheduler, is observed on the main thread and is
 * kept in one CompositeDisposable. The list is loaded by dismiss, wrapped by the ioScheduler
 * cache, while fetched categories are saved to the mainScheduler cache. Most callbacks read the
 * bookmark field, so onBookmarkSelected, showEditor or editBookmark must set it first.
 */
package app.bookmarks;

import app.analytics2.AppSettings;
import app.analytics2.PreferenceKey;
import app.cache.CacheRxKt;
import app.cache.ExpiringCache;
import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.network.OrderRequestExtensionsKt;
import app.ui.CacheFallbacksKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkEditorPresenter implements BookmarkEditorView {
    private BookmarkCategory selectedCategory;
    private Bookmark bookmark;
    /**
     * True after showEditor or editBookmark, where it makes changes go through createBookmark once
     * a category is chosen. It is reset by a successful create or a new list selection.
     */
    private boolean editing;
    /**
     * Row position given with the last selection; handed back to the view when that bookmark's row
     * is redrawn.
     */
    private int selectedIndex;
    private ImageButton selectedButton;
    /**
     * Null until the first category fetch finishes, then reused by every later picker call; it
     * already includes the appended default category.
     */
    private List<BookmarkCategory> categories;
    /**
     * Cache that wraps the bookmark load in dismiss and receives the shortened list after a
     * delete.
     */
    private ExpiringCache ioScheduler;
    /**
     * Cache that receives each fetched category list and is handed to fallbackToCache for the
     * category request.
     */
    private final ExpiringCache mainScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts empty so counting and id lookups work before the first load; each loaded list
     * replaces it.
     */
    private List<Bookmark> bookmarks = Collections.emptyList();

    private final BookmarkListView view;
    private BackendApi repository;
    private Context context;

    public BookmarkEditorPresenter(Context context, ExpiringCache io, ExpiringCache main, BookmarkListView view, BackendApi repository) {
        this.context = context;
        ioScheduler = io;
        mainScheduler = main;
        this.view = view;
        this.repository = repository;
    }

    /**
     * Converts the throwable with BackendErrorMapper; only a mapped BackendError reaches
     * view.showError.
     */
    private void showError(Throwable error) {
        BackendError backendError = BackendErrorMapper.toBackendError(error);
        if (backendError != null) {
            view.showError(backendError);
        } else {
            view.showLoading();
        }
    }

    /**
     * Runs after the delete request succeeds. It finds the local copy by id, removes it, stores
     * the list in the cache and republishes the count. If the id is not in the list, nothing
     * changes.
     */
    private void removeBookmark() {
        int itemIndex = indexOfBookmark(bookmark);
        if (itemIndex >= 0) {
            bookmarks.remove(itemIndex);
            view.showFavoriteCount(selectedIndex);
            ioScheduler.save(bookmarks);
            updateFavoriteCount();
        }
    }

    /**
     * Receives each emission of the load started in dismiss. The view gets its own ArrayList, so
     * later edits to bookmarks don't change the list the view holds.
     */
    private void onAddressesLoaded(List<Bookmark> addresses) {
        bookmarks = addresses;
        if (addresses == null || addresses.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showBookmarks(new ArrayList<>(addresses));
        }
        updateFavoriteCount();
    }

    /**
     * After createBookmark succeeds, it closes the editor and leaves edit mode, so later changes
     * update by id. The returned bookmark is not used.
     */
    private void onBookmarkSaved(Bookmark bookmark1) {
        view.hideEditor();
        editing = false;
        selectedButton = null;
        updateFavoriteCount();
    }

    /**
     * Replaces the stored entry that has the same id with the edited bookmark, then redraws the
     * row at selectedIndex even when no entry matched.
     */
    private void onBookmarkUpdated() {
        int itemIndex = indexOfBookmark(bookmark);
        if (itemIndex >= 0) {
            bookmarks.set(itemIndex, bookmark);
        }
        view.updateBookmarkAt(bookmark, selectedIndex);
    }

    /**
     * Stores the list size under FAVORITE_ADDRESSES. For example, three loaded bookmarks and one
     * deletion store 2.
     */
    private void updateFavoriteCount() {
        int favoriteCount = bookmarks.size();
        AppSettings.getInstance().putInt(PreferenceKey.FAVORITE_ADDRESSES, favoriteCount);
    }

    /**
     * Appends, so the default category always ends the fetched list; the list passed in must
     * accept add.
     */
    private void addDefaultCategory(List<BookmarkCategory> categories) {
        categories.add(BookmarkCategory.getOtherCategory(context));
    }

    /**
     * Matches by id, not by equals. A bookmark with a null id matches nothing, so the delete and
     * update bookkeeping skip it.
     */
    private int indexOfBookmark(Bookmark bookmark) {
        String id = bookmark.getId();
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < bookmarks.size(); i++) {
            if (id.equals(bookmarks.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Needs selectedCategory to be set. An empty or null title falls back to the category name, so
     * title "" with category "Work" saves the name "Work".
     */
    public void saveBookmark(String title) {
        bookmark.setCategoryId(selectedCategory.getId());
        bookmark.setName(TextUtils.isEmpty(title) ? selectedCategory.getName() : title);
        disposables.add(repository.createBookmark(bookmark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBookmarkSaved, this::showError));
    }

    @Override
    public void setCategory(BookmarkCategory category) {
        selectedCategory = category;
        bookmark.setCategoryId(category.getId());
        if (category.getId().equals("0")) {
            view.removeBookmark(bookmark);
        } else {
            setTitle(category.getName());
            bookmark.setCategoryId(selectedCategory.getId());
            if (editing) {
                saveBookmark(category.getName());
            } else {
                refreshView();
            }
        }

    }

    @Override
    public void onBookmarkSelected(View v, Bookmark bookmark, int i) {
        this.bookmark = bookmark;
        selectedIndex = i;
        // A listed bookmark is at hand: its changes are updates, not the create of a new one.
        editing = false;
        view.showPopup(v);
    }

    @Override

    public void clearSearch() {
        // Acts on the disposables that hold the loads and requests started by this presenter.
        disposables.clear();

    }

    @Override
    public Bookmark getBookmark() {
        return bookmark;
    }

    @Override
    public void deleteBookmark() {
        disposables.add(repository.deleteBookmark(bookmark.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::removeBookmark, this::showError));
    }

    @Override
    public void setTitle(String title) {
        bookmark.setName(title);

    }

    @Override
    public void showFavoriteCount(int count) {
        if (count == 0) {
            view.showEmptyState();
        } else {
            view.showFavoriteEmpty();
        }

    }

    @Override
    public void showCategories() {
        view.showTitle(bookmark.getLabel());
    }

    @Override
    public void showEditor(ImageButton button, Bookmark bookmark) {
        this.editing = true;
        selectedButton = button;
        this.bookmark = bookmark;

        view.showBookmarkDetails(bookmark);
    }

    @Override
    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    @Override
    public void setAddress(Address address) {

        // Read before the bookmark is replaced, since the new object is built from the address
        // argument.
        final String bookmarkName = bookmark.getName();
        final String bookmarkCategoryId = bookmark.getCategoryId();
        final String bookmarkId = bookmark.getId();

        bookmark = new Bookmark(address);
        bookmark.setName(bookmarkName);
        bookmark.setCategoryId(bookmarkCategoryId);
        bookmark.setId(bookmarkId);
        refreshView();

    }

    @Override
    public void setComment(String comment) {
        bookmark.setLabel(comment);
        refreshView();
    }

    @Override
    public void saveBookmark() {
        if (categories != null && !categories.isEmpty()) {
            view.showCategoryList(categories);
        } else {
            Disposable disposable = OrderRequestExtensionsKt.getPendingOrders(repository)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(mainScheduler::save)
                    .compose(this::applyCategorySchedulers)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> onCategoriesLoaded((List<BookmarkCategory>) o), e -> showError((Throwable) e));
            disposables.add(disposable);
        }

    }

    /**
     * Applies fallbackToCache with mainScheduler's base cache to the category fetch.
     */
    private ObservableSource applyCategorySchedulers(Observable observable) {
        return CacheFallbacksKt.fallbackToCache(observable, mainScheduler.getBaseCache());
    }

    /**
     * Adds the default category before storing, so both the kept list and the picker include it.
     */
    private void onCategoriesLoaded(List<BookmarkCategory> categories1) {
        addDefaultCategory(categories1);
        categories = categories1;
        view.showCategoryList(categories);
    }

    @Override
    public void dismiss() {
        view.hideLoading();
        disposables.add(CacheRxKt.withCache(ioScheduler, OrderRequestExtensionsKt.observeOrders(repository))
                .subscribeOn(Schedulers.io())
                .compose(this::applyAddressSchedulers)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(view::showEmpty)
                .subscribe(o -> onAddressesLoaded((List<Bookmark>) o), e -> showError((Throwable) e)));
    }

    private ObservableSource applyAddressSchedulers(Observable observable) {
        return CacheFallbacksKt.fallbackToCache(observable, ioScheduler.getBaseCache());
    }

    @Override
    public void editBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
        this.editing = true;
        saveBookmark();
    }

    /**
     * In edit mode every change goes to createBookmark once a category is selected. Otherwise the
     * existing bookmark is updated by its id (edit mode without a category only remains after the
     * category picker of a new bookmark was cancelled, until a listed bookmark is selected).
     */
    @Override
    public void refreshView() {
        if (editing && selectedCategory != null) {
            saveBookmark(bookmark.getName());
        } else {
            disposables.add(repository.updateBookmark(bookmark.getId(), bookmark).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onBookmarkUpdated, this::showError));
        }
    }
}
