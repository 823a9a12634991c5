/*
 * Shows the user's bookmarks in a searchable list and lets the user pick, add or edit one, working
 * through a BookmarkEditorPresenter that receives this fragment as its view. onCreateView reads
 * the arguments, then initialize builds the presenter from the four injected fields, sets up the
 * RecyclerView and calls reload. Popup actions, dialogs and search edits are routed to the
 * presenter. Adding a bookmark or changing its address goes through AddressSelectionActivity,
 * whose result comes back in onActivityResult, and showBookmarkDetails hands a bookmark back to
 * the calling activity and finishes it.
 */
package eu.syrelio.features.menu.bookmarks;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.delegate.ViewBindingDelegate;

import app.bookmarks.BookmarkEditorPresenter;
import app.bookmarks.BookmarkEditorView;
import app.bookmarks.BookmarkListView;

import app.cache.ExpiringCache;

import app.binding.RecyclerScreenBinding;

import app.dialog.Dialogs;
import app.dialog.ErrorAlerts;
import app.dialog.TextInputDialog;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.maps.address.AddressMapper;
import eu.syrelio.features.maps.address.AddressSelectionActivity;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkCategoryDialog;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkLabelDialog;
import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

import app.network.BackendApi;

import app.core.Products;
import app.core.ResourceIds;
import app.core.Strings;

import app.ui.text.TextSource;

import lifecycle.Tracked;

import app.user.UserViewModel;

public class BookmarksFragment extends Fragment implements BookmarkListView, Tracked {
    private List allowedZips;
    private boolean editMode;
    private boolean showAddressHint;
    /**
     * Set from outside as package-visible fields; they must be assigned before onCreateView, since
     * initialize passes them to the presenter and reads the current user from sessionManager.
     */
    UserViewModel sessionManager;
    ExpiringCache localSource;
    ExpiringCache remoteSource;
    BackendApi router;
    /**
     * Created in initialize; every listener below dereferences it, so none may fire before
     * onCreateView has run.
     */
    private BookmarkEditorView presenter = null;
    private BookmarksAdapter adapter = null;
    /**
     * Holds the binding inflated in onCreateView; the view callbacks reach the footer, overlay and
     * RecyclerView through get().
     */
    private final ViewBindingDelegate binding = ViewBindingDelegate.create((inflater, parent, attach) -> RecyclerScreenBinding.inflateAndAttach((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach), this);
    private BookmarksAdapter.Listener adapterListener = new BookmarksAdapter.Listener() {
        @Override
        public void onBookmarkClicked(View view, Bookmark bookmark, int i) {
            BookmarksFragment.this.presenter.onBookmarkSelected(view, bookmark, i);
        }

        @Override
        public void onBookmarkRemoved(Bookmark bookmark) {
            BookmarksFragment.this.presenter.showEditor(null, bookmark);
        }
    };
    private PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returns true for the four handled actions and false for any other id, so the popup
            // treats that click as unhandled.
            int itemId = menuItem.getItemId();
            if (itemId == ResourceIds.action_delete) {
                BookmarksFragment.this.presenter.deleteBookmark();
            } else if (itemId == ResourceIds.action_save) {
                BookmarksFragment.this.presenter.saveBookmark();
            } else if (itemId == ResourceIds.action_category) {
                BookmarksFragment.this.presenter.showCategories();
            } else {
                if (itemId != ResourceIds.action_change_address) {
                    return false;
                }
                Bookmark bookmark = BookmarksFragment.this.presenter.getBookmark();
                // With no current bookmark the address screen opens with null; otherwise it is
                // seeded with the bookmark's address reduced to its label. Request code 2000 makes
                // onActivityResult apply the picked address to this bookmark.
                Address keepLabelOnly = bookmark != null ? AddressMapper.fromApiAddress(bookmark).keepLabelOnly() : null;
                BookmarksFragment bookmarksFragment = BookmarksFragment.this;
                bookmarksFragment.startActivityForResult(AddressSelectionActivity.newIntentForAddress(bookmarksFragment.requireContext(), keepLabelOnly), 2000);
            }
            return true;
        }
    };
    private BookmarkCategoryDialog.CategoryListener categoryListener = new BookmarkCategoryDialog.CategoryListener() {
        @Override
        public void onCategoryChosen(BookmarkCategory bookmarkCategory) {
            BookmarksFragment.this.presenter.setCategory(bookmarkCategory);
        }
    };
    private BookmarkLabelDialog.LabelListener labelListener = new BookmarkLabelDialog.LabelListener() {
        @Override
        public void onLabelConfirmed(String str) {
            // The title is set before refreshView so the refreshed view shows the new title.
            BookmarksFragment.this.presenter.setTitle(str);
            BookmarksFragment.this.presenter.refreshView();
        }
    };
    private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String str) {
            // Submitting is consumed and does nothing more, since filtering already happens on
            // every text change.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String str) {
            // Filters the presenter's full list rather than the adapter's current rows, so
            // deleting characters widens the results again; typing "ma" and then backing up to "m"
            // brings back bookmarks that only the "a" had excluded.
            List filterBookmarks = BookmarksFragment.this.filterBookmarks(BookmarksFragment.this.presenter.getBookmarks(), str);
            BookmarksFragment.this.adapter.updateBookmarks(filterBookmarks);
            ((RecyclerScreenBinding) BookmarksFragment.this.binding.get()).recyclerView.scrollToPosition(0);
            // Reports the filtered row count; returning false leaves SearchView its default
            // handling of the change.
            BookmarksFragment.this.presenter.showFavoriteCount(BookmarksFragment.this.adapter.getItemCount());
            return false;
        }
    };

    private void onItemChosen(String str) {
        this.presenter.setComment(str);
    }

    /**
     * Called at the end of initialize, after the adapter exists, because view callbacks such as
     * showBookmarks write into the adapter.
     */
    private void reload() {
        this.presenter.dismiss();
    }

    /**
     * allowedZips is stored only when non-null, so reading it back yields null when none was
     * given; a non-null list must be an ArrayList because of the cast.
     */
    public static BookmarksFragment newInstance(List list, boolean z, boolean z2) {
        BookmarksFragment bookmarksFragment = new BookmarksFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("editMode", z);
        bundle.putBoolean("showAddressHint", z2);
        if (list != null) {
            bundle.putSerializable("allowedZips", (ArrayList) list);
        }
        bookmarksFragment.setArguments(bundle);
        return bookmarksFragment;
    }

    private void initialize(RecyclerScreenBinding recyclerScreenBinding) {
        this.presenter = new BookmarkEditorPresenter(getContext(), this.localSource, this.remoteSource, this, this.router);
        User user = (User) this.sessionManager.getUserState().getValue();
        // The hint stays on only when it was requested, the current user exists and that user has
        // a business member id; with no user yet it is switched off.
        this.showAddressHint = this.showAddressHint && user != null && user.getHasBusinessMemberId();
        setupRecyclerView(recyclerScreenBinding);
        reload();
    }

    private void setupRecyclerView(RecyclerScreenBinding recyclerScreenBinding) {
        BookmarksAdapter bookmarksAdapter = new BookmarksAdapter(this.showAddressHint, this.allowedZips, this.editMode);
        this.adapter = bookmarksAdapter;
        bookmarksAdapter.setListener(this.adapterListener);
        // Stable ids must be enabled before the adapter is attached; RecyclerView rejects this
        // change once the adapter has registered observers.
        this.adapter.setHasStableIds(true);
        recyclerScreenBinding.recyclerView.setHasFixedSize(true);
        recyclerScreenBinding.recyclerView.setAdapter(this.adapter);
        // Vertical and not reversed; the dividers start at the default inset and have a zero end
        // inset.
        recyclerScreenBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        recyclerScreenBinding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), Dimension.getDefaultStart(), Dimension.ZeroDimension.INSTANCE));
    }

    @Override
    public void updateBookmarkAt(Bookmark bookmark, int i) {
        Analytics.trackEvent(AnalyticsCategory.FAVORITES, "PLACE_UPDATED");
        this.presenter.dismiss();
    }

    @Override
    public void showBookmarks(List list) {
        // A null list is ignored and the current rows stay; otherwise the footer is hidden and the
        // list shown before the rows are replaced.
        if (list == null) {
            return;
        }
        RecyclerScreenBinding recyclerScreenBinding = (RecyclerScreenBinding) this.binding.get();
        recyclerScreenBinding.footer.setVisibility(8);
        recyclerScreenBinding.recyclerView.setVisibility(0);
        this.adapter.setBookmarks(list);
    }

    @Override
    public void showPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(requireActivity(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        popupMenu.setOnMenuItemClickListener(this.menuItemListener);
        menuInflater.inflate(Products.menu_bookmark_popup, popupMenu.getMenu());
        // The category item is forced visible only when the address hint is on; otherwise it keeps
        // the visibility given in the menu resource.
        if (this.showAddressHint) {
            popupMenu.getMenu().findItem(ResourceIds.action_category).setVisible(true);
        }
        popupMenu.show();
    }

    @Override
    public void hideEditor() {
        Analytics.trackEvent(AnalyticsCategory.FAVORITES, "PLACE_CREATED");
        this.presenter.dismiss();
    }

    @Override
    public void showError(BackendError backendError) {
        ErrorAlerts.show(requireContext(), backendError);
    }

    @Override
    public void showFavoriteCount(int i) {
        Analytics.trackEvent(AnalyticsCategory.FAVORITES, "PLACE_DELETED");
        this.adapter.removeBookmark(i);
        this.presenter.showFavoriteCount(this.adapter.getItemCount());
    }

    @Override
    public void showLoading() {
        Dialogs.showAlert(getContext());
    }

    @Override
    public void hideLoading() {
        RecyclerScreenBinding recyclerScreenBinding = (RecyclerScreenBinding) this.binding.get();
        recyclerScreenBinding.overlay.setVisibility(0);
        recyclerScreenBinding.footer.setVisibility(8);
        recyclerScreenBinding.recyclerView.setVisibility(8);
    }

    @Override
    public void showEmpty() {
        ((RecyclerScreenBinding) this.binding.get()).overlay.setVisibility(8);
    }

    @Override
    public void showBookmarkDetails(Bookmark bookmark) {
        Analytics.trackEvent(AnalyticsCategory.ORDER, "FAVORITE_PLACE_SELECTED");
        Intent intent = new Intent();
        intent.putExtra("address", bookmark);
        // -1 is Activity.RESULT_OK; the chosen bookmark goes back under the "address" key and the
        // host activity then closes.
        requireActivity().setResult(-1, intent);
        requireActivity().finish();
    }

    @Override
    public void showEmptyState() {
        RecyclerScreenBinding recyclerScreenBinding = (RecyclerScreenBinding) this.binding.get();
        recyclerScreenBinding.footer.setVisibility(0);
        recyclerScreenBinding.recyclerView.setVisibility(8);
    }

    @Override
    public void removeBookmark(Bookmark bookmark) {
        BookmarkLabelDialog newInstance = BookmarkLabelDialog.newInstance();
        newInstance.setBookmark(bookmark);
        newInstance.setListener(this.labelListener);
        newInstance.show(requireFragmentManager(), "dialog_bookmark_label");
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only RESULT_OK is handled, and then the result intent is expected to be non-null and to
        // carry an Address under "start". Other request codes still convert the address but drop
        // it, and super is called in every case.
        if (i2 == -1) {
            Address address = (Address) intent.getSerializableExtra("start");
            eu.syrelio.api.model.Address apiAddress = AddressMapper.toApiAddress(address);
            // 2000: new address for an existing bookmark, 2001: address for a new bookmark
            if (i == 2000) {
                this.presenter.setAddress(apiAddress);
            } else if (i == 2001) {
                this.presenter.editBookmark(new Bookmark(apiAddress));
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call onCreateOptionsMenu is never invoked, so the search and add items
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(Products.menu_bookmarks, menu);
        SearchView searchView = (SearchView) menu.findItem(ResourceIds.action_search).getActionView();
        // Lifts the default width cap so the expanded search field can span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        whitenSearchBackground(searchView);
        searchView.setOnQueryTextListener(this.searchListener);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RecyclerScreenBinding recyclerScreenBinding = (RecyclerScreenBinding) this.binding.inflate(layoutInflater, viewGroup);
        if (getArguments() != null) {
            this.editMode = getArguments().getBoolean("editMode");
            this.showAddressHint = getArguments().getBoolean("showAddressHint");
            this.allowedZips = (List) getArguments().getSerializable("allowedZips");
        }
        initialize(recyclerScreenBinding);
        return recyclerScreenBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's search state when the view goes away; the next onCreateView
        // builds a new presenter.
        this.presenter.clearSearch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != ResourceIds.action_add) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Code 2001 tells onActivityResult to wrap the picked address in a new Bookmark and open
        // it for editing.
        startActivityForResult(AddressSelectionActivity.newIntent(requireContext()), 2001);
        return true;
    }

    @Override
    public void showFavoriteEmpty() {
        RecyclerScreenBinding recyclerScreenBinding = (RecyclerScreenBinding) this.binding.get();
        recyclerScreenBinding.footer.setVisibility(8);
        recyclerScreenBinding.recyclerView.setVisibility(0);
    }

    @Override
    public void showCategoryList(List list) {
        BookmarkCategoryDialog newInstance = BookmarkCategoryDialog.newInstance();
        newInstance.setCategories(list);
        newInstance.setListener(this.categoryListener);
        newInstance.show(requireFragmentManager(), "dialog_categories");
    }

    @Override
    public void showTitle(String str) {
        // Prompts for the bookmark comment, prefilled with the given text; the entered value
        // reaches the presenter through onItemChosen.
        TextInputDialog textInputDialog = new TextInputDialog(requireContext(), 0);
        // 131073: multi-line text input
        textInputDialog.prompt(new TextSource.TextSourceResource(Strings.bookmark_comment_title, new Object[0]), str, new TextSource.TextSourceResource(Strings.bookmark_comment_hint, new Object[0]), new TextSource.TextSourceResource(Strings.bookmark_comment_confirm, new Object[0]), 131073, new TextSource.TextSourceResource(Strings.bookmark_comment_cancel, new Object[0])).subscribe(comment -> onItemChosen(comment));
    }

    private void whitenSearchBackground(SearchView searchView) {
        try {
            // Reads a private SearchView field by name through reflection and paints it opaque
            // white (-1). If the field is absent or not accessible, the error is logged and the
            // search view keeps its look.
            Field declaredField = SearchView.class.getDeclaredField("E");
            declaredField.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) declaredField.get(searchView);
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(-1);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Case-insensitive substring match on label, name or address line, using the default locale. For
     * example, query "Ain" matches label "Main St". The result is a new list and the input is left
     * untouched.
     */
    private List filterBookmarks(List list, String str) {
        // Label and full address are dereferenced, so they must be non-null, while a null name
        // counts as empty. An empty query matches every bookmark, since any string contains the
        // empty string.
        String lowerCase = str.toLowerCase();
        ArrayList arrayList = new ArrayList();
        for (Object item : list) {
            Bookmark bookmark = (Bookmark) item;
            String lowerCase2 = bookmark.getLabel().toLowerCase();
            String lowerCase3 = bookmark.getFullAddress().toLowerCase();
            String name = bookmark.getName() == null ? "" : bookmark.getName().toLowerCase();
            if (lowerCase2.contains(lowerCase) || lowerCase3.contains(lowerCase) || name.contains(lowerCase)) {
                arrayList.add(bookmark);
            }
        }
        return arrayList;
    }
}
