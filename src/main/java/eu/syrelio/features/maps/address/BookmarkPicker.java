/*
 * Singleton that builds a Bookmark for a recent location through a chain of Maybe steps. A
 * category list is loaded from the backend through fallbackToCache with the given cache, and the
 * user picks a category in a dialog. A category with id "0" also asks for a label, and
 * BookmarkFactory builds the result. Each dialog step is a Maybe.create that shows a
 * DialogFragment on subscription and dismisses it when a value is emitted or the subscription is
 * disposed. The steps are passed as raw Function1 objects, so their inputs and outputs are checked
 * only by casts at run time.
 */
package eu.syrelio.features.maps.address;

import androidx.annotation.NonNull;

import app.cache.SnapshotCache;

import app.location.model.RecentLocation;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;

import app.ui.CacheFallbacksKt;

import androidx.fragment.app.FragmentActivity;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkCategoryDialog;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkLabelDialog;

import kotlin.jvm.functions.Function1;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposables;

import java.util.List;

public final class BookmarkPicker {

    private BookmarkPicker() {
    }

    public static final BookmarkPicker INSTANCE = new BookmarkPicker();

    @NonNull
    public Maybe<Bookmark> resolveAddressBookmark(
            @NonNull FragmentActivity activity, @NonNull BackendApi apiService,
            @NonNull RecentLocation location,
            @NonNull SnapshotCache bookmarkCategoriesCache)
    {
        Function1 categoriesWithCurrent = new CategoriesWithCurrent(activity);
        Function1 categoryResolver = new CategoryResolver(location, activity);
        Function1 bookmarkFactory = new BookmarkFactory(location);
        // Only the first emission is used; if the source completes without one, the Maybe
        // completes empty and no dialog is shown.
        return CacheFallbacksKt.fallbackToCache(OrderRequestExtensionsKt.getPendingOrders(apiService), bookmarkCategoriesCache)
                .firstElement()
                .flatMap(value -> invokeCategoryPicker(categoriesWithCurrent, value))
                .flatMap(value -> invokeCategoryResolver(categoryResolver, value))
                .map(value -> invokeBookmarkFactory(bookmarkFactory, value));
    }

    /**
     * Static entry points that let CategoriesWithCurrent and CategoryResolver reach the private
     * dialog builders through the singleton.
     */
    @NonNull
    public static Maybe<BookmarkCategory> pickCategory(
            @NonNull BookmarkPicker bookmarkPicker, @NonNull FragmentActivity activity, @NonNull List<BookmarkCategory> categories) {
        return bookmarkPicker.createCategoryPicker(activity, categories);
    }

    @NonNull
    public static Maybe<String> pickLabel(
            @NonNull BookmarkPicker bookmarkPicker, @NonNull FragmentActivity activity, @NonNull Bookmark bookmark) {
        return bookmarkPicker.createLabelPicker(activity, bookmark);
    }

    private static MaybeSource invokeCategoryPicker(Function1 function, Object value) {
        // Unchecked cast: a step that returns anything other than a MaybeSource fails here with a
        // ClassCastException.
        return (MaybeSource) function.invoke(value);
    }

    private static MaybeSource invokeCategoryResolver(Function1 function, Object value) {
        return (MaybeSource) function.invoke(value);
    }

    private static Bookmark invokeBookmarkFactory(Function1 function, Object value) {
        return (Bookmark) function.invoke(value);
    }

    @NonNull
    private Maybe<BookmarkCategory> createCategoryPicker(
            @NonNull final FragmentActivity activity,
            @NonNull final List<BookmarkCategory> categories)
    {
        // Nothing is shown until subscription, and each new subscription opens its own dialog.
        return Maybe.create(emitter -> showCategoryDialog(activity, categories, emitter));
    }

    private static void showCategoryDialog(
            @NonNull FragmentActivity activity,
            @NonNull List<BookmarkCategory> categories,
            @NonNull MaybeEmitter<BookmarkCategory> emitter)
    {
        BookmarkCategoryDialog dialog = BookmarkCategoryDialog.newInstance();
        dialog.setListener(category -> onCategorySelected(emitter, category));
        dialog.setCategories(categories);
        // Registered before show, so disposing the Maybe dismisses the dialog. RxJava's emitter
        // also disposes this resource after onSuccess, which closes the dialog once a choice is
        // made.
        emitter.setDisposable(Disposables.fromRunnable(() -> dismissCategoryDialog(dialog)));
        dialog.show(activity.getSupportFragmentManager(), "bookmarkCategory");
    }

    private static void onCategorySelected(
            @NonNull MaybeEmitter<BookmarkCategory> emitter, @NonNull BookmarkCategory category) {
        // Only the first selection is delivered; the emitter ignores calls after it has
        // terminated.
        emitter.onSuccess(category);
    }

    private static void dismissCategoryDialog(@NonNull BookmarkCategoryDialog dialog) {
        dialog.dismiss();
    }

    @NonNull
    private Maybe<String> createLabelPicker(
            @NonNull final FragmentActivity activity,
            @NonNull final Bookmark bookmark)
    {
        // Like the category picker, the label dialog opens once per subscription.
        return Maybe.create(emitter -> showLabelDialog(activity, bookmark, emitter));
    }

    private static void showLabelDialog(
            @NonNull FragmentActivity activity,
            @NonNull Bookmark bookmark,
            @NonNull MaybeEmitter<String> emitter)
    {
        BookmarkLabelDialog dialog = BookmarkLabelDialog.newInstance();
        dialog.setBookmark(bookmark);
        dialog.setListener(userEnteredLabel -> onLabelEntered(emitter, userEnteredLabel));
        emitter.setDisposable(Disposables.fromRunnable(() -> dismissLabelDialog(dialog)));
        dialog.show(activity.getSupportFragmentManager(), "bookmarkLabel");
    }

    private static void onLabelEntered(
            @NonNull MaybeEmitter<String> emitter, @NonNull String userEnteredLabel) {
        emitter.onSuccess(userEnteredLabel);
    }

    private static void dismissLabelDialog(@NonNull BookmarkLabelDialog dialog) {
        dialog.dismiss();
    }
}
