/*
 * Saves a recent location as a bookmark and deletes bookmarks, keeping the backend and the local
 * LocationDao in step. Saving is a chain of three stages. BookmarkPicker first resolves a Bookmark
 * with the activity and the cached bookmark categories. The backend then creates that bookmark.
 * Finally the server's reply is written to the DAO. Deleting removes the bookmark on the backend
 * first and only then from the DAO. Both chains are subscribed here with errors turned into
 * completion, so callers get no result or error back.
 */
package eu.syrelio.features.maps.address;

import app.cache.ExpiringCache;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.dao.LocationDao;

import eu.syrelio.api.model.Bookmark;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.location.model.FavoriteLocationEntity;
import app.location.model.Location2;
import app.location.model.RecentLocation;

import app.network.BackendApi;

import app.rx.MaybeFactory;
import app.rx.RxLoggingKt;

public final class BookmarkLocationHandler {

  private final AddressSelectionActivity activity;
  private final BackendApi apiService;
  private final LocationDao dao;
  private final ExpiringCache bookmarkCategoriesCache;

  public BookmarkLocationHandler(AddressSelectionActivity activity,
       BackendApi apiService,
       LocationDao dao,
       ExpiringCache bookmarkCategoriesCache) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(dao, "dao");
    Intrinsics.checkNotNullParameter(bookmarkCategoriesCache, "bookmarkCategoriesCache");
    this.activity = activity;
    this.apiService = apiService;
    this.dao = dao;
    this.bookmarkCategoriesCache = bookmarkCategoriesCache;
  }

  /**
   * Builds the save chain for an already chosen bookmark. The local entity is taken from the
   * request bookmark, while the id, category, label and icon come from the server's reply.
   */
  private final Maybe buildBookmarkMaybe(final Bookmark bookmark) {
    // Each address string falls back to "" when null, so Location2 never gets a null address
    // field.
    String countryCode = bookmark.getCountryIso();
    if (countryCode == null) {
      countryCode = "";
    } else {
      Intrinsics.checkNotNull(countryCode);
    }

    String city = bookmark.getCity();
    if (city == null) {
      city = "";
    } else {
      Intrinsics.checkNotNull(city);
    }

    String zip = bookmark.getZip();
    if (zip == null) {
      zip = "";
    } else {
      Intrinsics.checkNotNull(zip);
    }

    String street = bookmark.getStreetName();
    if (street == null) {
      street = "";
    } else {
      Intrinsics.checkNotNull(street);
    }

    String streetNumber = bookmark.getStreetNumber();
    if (streetNumber == null) {
      streetNumber = "";
    } else {
      Intrinsics.checkNotNull(streetNumber);
    }

    String country = bookmark.getCountry();
    if (country == null) {
      country = "";
    } else {
      Intrinsics.checkNotNull(country);
    }

    double latitude = bookmark.getLatitude();
    double longitude = bookmark.getLongitude();
    String poiName = bookmark.getPoiName();
    if (poiName == null) {
      poiName = "";
    }

    // The ninth argument, which takes the label in RecentLocationStore, is always "" here. The
    // bookmark's label is stored through addBookmark instead.
    final Location2 locationEntity = new Location2(countryCode, city, zip, street, streetNumber, country, latitude, longitude, "", poiName);
    Single single = this.apiService.createBookmark(bookmark);
    final class BuildBookmarkFunction extends Lambda implements Function1 {
      BuildBookmarkFunction() {
        super(1);
      }
      /**
       * Runs with the Bookmark returned by createBookmark and wraps the DAO write in a Maybe built
       * by MaybeFactory.
       */
      public final MaybeSource execute(Bookmark it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MaybeFactory factory = MaybeFactory.INSTANCE;
        final class SaveBackendBookmarkToDb extends Lambda implements Function0 {
          SaveBackendBookmarkToDb() {
            super(0);
          }
          public final void execute() {
              String category = it.getCategoryId();
              String label = it.getLabel();
              String imageId = it.getIcon();
              // The bookmark time is the device clock at the moment the DAO write runs, not when
              // the user tapped.
              long bookmarkedAtMillis = System.currentTimeMillis();
              dao.addBookmark(locationEntity, it.getId(), category, label, imageId, bookmarkedAtMillis);
          }
          public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
          }
        }
        return factory.fromSupplier(new SaveBackendBookmarkToDb());
      }
      public Object invoke(Object value) {
        return this.execute((Bookmark)value);
      }
    }
    Function1 function = new BuildBookmarkFunction();
    // The DAO write happens only after createBookmark succeeds. If the backend call fails, nothing
    // is stored locally.
    Maybe maybe = single.flatMapMaybe(o -> invokeSecondFlatMap(function, o));
    Intrinsics.checkNotNullExpressionValue(maybe, "flatMapMaybe(...)");
    return maybe;
  }

  /**
   * Adapter for the flatMap in saveLocationAsBookmark: it invokes the Kotlin function and casts
   * its result to MaybeSource.
   */
  private static final MaybeSource invokeFirstFlatMap(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    Intrinsics.checkNotNullParameter(p0, "p0");
    return (MaybeSource)function.invoke(p0);
  }

  /**
   * Same adapter, used by the flatMapMaybe in buildBookmarkMaybe.
   */
  private static final MaybeSource invokeSecondFlatMap(Function1 function, Object p0) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    Intrinsics.checkNotNullParameter(p0, "p0");
    return (MaybeSource)function.invoke(p0);
  }

  /**
   * If the picker completes without a bookmark, the chain ends with no backend call.
   */
  public final void saveLocationAsBookmark(RecentLocation location) {
    Intrinsics.checkNotNullParameter(location, "location");
    Maybe bookmark = BookmarkPicker.INSTANCE.resolveAddressBookmark(this.activity,
        this.apiService, location, this.bookmarkCategoriesCache.getBaseCache());

    final class SaveBookmarkFunction extends Lambda implements Function1 {
      SaveBookmarkFunction() {
        super(1);
      }
      public final MaybeSource execute(Bookmark bookmark) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        return buildBookmarkMaybe(bookmark);
      }
      public Object invoke(Object value) {
        return this.execute((Bookmark)value);
      }
    }
    Function1 function = new SaveBookmarkFunction();
    Maybe flatMapped = bookmark.flatMap(o -> invokeFirstFlatMap(function, o));
    Intrinsics.checkNotNullExpressionValue(flatMapped, "flatMap(...)");
    // Failures are logged under the "bookmark" tag, then swallowed by onErrorComplete, and the
    // subscription ignores the outcome. The method returns before any of the work finishes.
    RxLoggingKt.logMaybe$default(flatMapped, "bookmark", 0, null, 6, null).onErrorComplete().subscribe();
  }

  public final void deleteBookmark(RecentLocation location) {
    Intrinsics.checkNotNullParameter(location, "location");
    FavoriteLocationEntity favorite = location.getFavorite();
    // A recent with no favorite entity has nothing to delete. It is only reported to Crashlytics.
    if (favorite == null) {
      IllegalStateException exc = new IllegalStateException("can't delete empty bookmark " + location);
      FirebaseCrashlytics.getInstance().recordException(exc);
    } else {
      String bookmarkId = favorite.getBookmarkId();
      // andThen runs the DAO delete only after the backend delete completes. If the backend fails,
      // the local favorite stays and the error is swallowed.
      this.apiService.deleteBookmark(bookmarkId).andThen(this.dao.deleteBookmark(favorite)).onErrorComplete().subscribe();
    }
  }

}
