/*
 * Builds the Epoxy list for an address picker. Each build shows one of two things. While the
 * search results are an empty resource, it shows fixed shortcut rows, a POI row titled from the
 * POI count, and the saved recent locations. Otherwise it shows the search suggestions followed by
 * the autocomplete entries. Four properties (showOptions, results, previousLocations, pois) drive
 * the build and are read and written through ModelRebuildDelegate instances. Each row's tap is
 * routed to the AddressListener, and a recent row's secondary action goes to the
 * onFavoriteRecentClicked function instead.
 */
package eu.syrelio.features.maps.address;

import com.airbnb.epoxy.EpoxyController;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import drawables.PlacesIcons;

import eu.syrelio.forms.ModelRebuildDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.location.model.RecentLocation;

import app.address.AddressSuggestion;
import app.address.SuggestionText;

import app.resource.Resource;

import app.core.DrawableIds;
import app.core.Plurals;
import app.core.Strings;

import app.ui.text.TextSource;
import kotlin.collections.CollectionsKt;

public final class AddressController extends EpoxyController {

  /**
   * Descriptors passed to the delegates' getValue/setValue. The index is fixed per property: 0
   * showOptions, 1 results, 2 previousLocations, 3 pois. A getter and its setter must use the same
   * index.
   */
  static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(
      AddressController.class, "showOptions", "getShowOptions()Z", 0)),
      Reflection.mutableProperty1(new MutablePropertyReference1Impl(AddressController.class, "results", "getResults()Leu/syrelio/repository/Resource;", 0)),
      Reflection.mutableProperty1(new MutablePropertyReference1Impl(AddressController.class, "previousLocations", "getPreviousLocations()Leu/syrelio/repository/Resource;", 0)),
      Reflection.mutableProperty1(new MutablePropertyReference1Impl(AddressController.class, "pois", "getPois()Leu/syrelio/repository/Resource;", 0))};

  /**
   * When true, recent rows get icon resource 0 instead of the favorite or plain recent icon.
   */
  private final boolean isSelectingAddress;
  private final PlacesIcons placesIcons;
  private final AddressListener callback;
  /**
   * Called with (newFavoriteState, recent) from a recent row's secondary action. The Boolean is
   * the negation of the row's current favorite state.
   */
  private final Function2<Boolean, RecentLocation, Unit> onFavoriteRecentClicked;
  private final ModelRebuildDelegate showOptionsDelegate;
  private final ModelRebuildDelegate resultsDelegate;
  private final ModelRebuildDelegate previousLocationsDelegate;
  private final ModelRebuildDelegate poisDelegate;

  public AddressController(PlacesIcons placesIcons, AddressListener callback, boolean isSelectingAddress, Function2<Boolean, RecentLocation, Unit> onFavoriteRecentClicked) {
    super();
    Intrinsics.checkNotNullParameter(placesIcons, "placesIcons");
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(onFavoriteRecentClicked, "onFavoriteRecentClicked");
    this.placesIcons = placesIcons;
    this.callback = callback;
    this.isSelectingAddress = isSelectingAddress;
    this.onFavoriteRecentClicked = onFavoriteRecentClicked;

    // Starting state: options shown and all three resources empty. The first build therefore takes
    // the default-options path with the generic POI title and no recent rows.
    showOptionsDelegate = new ModelRebuildDelegate(Boolean.TRUE);
    resultsDelegate = new ModelRebuildDelegate(new Resource.EmptyResource());
    previousLocationsDelegate = new ModelRebuildDelegate(new Resource.EmptyResource());
    poisDelegate = new ModelRebuildDelegate(new Resource.EmptyResource());
  }

  /**
   * Adds the shortcut rows, then a header and one row per recent location. Current location,
   * favorites and POIs appear only when showOptions is true.
   */
  private void showDefaultOptions() {
    final class CurrentLocationClick extends Lambda implements Function0 {
      CurrentLocationClick() {
        super(0);
      }
      public final void execute() {
        callback.onCurrentLocationClicked();
      }
      public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
      }
    }
    new ActionableListItemModel(new TextSource.Resource(Strings.currentLocation, new Object[0]), DrawableIds.currentLocationIcon,
        false, new CurrentLocationClick())
        .id("current_location").addIf(getShowOptions(), this);

    final class FavoritesClick extends Lambda implements Function0 {
      FavoritesClick() {
        super(0);
      }
      public final void execute() {
        callback.onFavoritesClicked();
      }
      public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
      }
    }
    new ActionableListItemModel(new TextSource.Resource(Strings.favorites, new Object[0]), DrawableIds.favoritesIcon,
        true, new FavoritesClick())
        .id("favorites").addIf(getShowOptions(), this);

    // Picks the POI title. A Success holding 0 items gives the "no POIs found" text, and a Success
    // holding 3 gives the poiCount plural with 3 as its argument. Any other resource state gives
    // the plain POIs text.
    Resource pois = getPois();
    TextSource title;
    if (pois instanceof Resource.Success) {
      int count = ((List)((Resource.Success)pois).getData()).size();
      if (count == 0) {
        title = new TextSource.Resource(Strings.noPoisFound, new Object[0]);
      } else {
        title = new TextSource.Plural(Plurals.poiCount, count, new Object[]{count});
      }
    } else {
      title = new TextSource.Resource(Strings.pois, new Object[0]);
    }
    final class PoisClick extends Lambda implements Function0 {
      PoisClick() {
        super(0);
      }
      public final void execute() {
        callback.onPoisClicked();
      }
      public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
      }
    }
    new ActionableListItemModel(title, DrawableIds.poisIcon, true, new PoisClick())
        .id("pois").addIf(getShowOptions(), this);

    final class MapClick extends Lambda implements Function0 {
      MapClick() {
        super(0);
      }
      public final void execute() {
        callback.onMapClicked();
      }
      public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
      }
    }
    // Added with addTo rather than addIf, so the map row is present even when showOptions is
    // false.
    new ActionableListItemModel(new TextSource.Resource(Strings.map, new Object[0]), DrawableIds.mapIcon, false, new MapClick())
        .id("map").addTo(this);

    // The header is shown only when previous-location data exists and is non-empty. A null list
    // (for example from an empty resource) hides it.
    Collection<RecentLocation> data = (Collection<RecentLocation>) getPreviousLocations().getData();
    boolean hasRecentLocations = !(data == null || data.isEmpty());
    new ListHeader(new TextSource.Resource(Strings.recentLocations, new Object[0]))
        .id("last_header").addIf(hasRecentLocations, this);

    List<RecentLocation> recentLocations = (List<RecentLocation>) getPreviousLocations().getData();
    if (recentLocations != null) {
      for (final RecentLocation recent : recentLocations) {
        // A recent counts as a favorite only if it has a favorite entity with a non-null category
        // id.
        boolean hasFavorite = recent.getFavorite() != null &&
            recent.getFavorite().getCategoryId() != null;
        int iconResource = 0;
        if (!isSelectingAddress) {
          iconResource = hasFavorite ? DrawableIds.favoriteRecentIcon :
              DrawableIds.recentIcon;
        }

        // Title and subtitle come from label, POI name, street and city in that order. Nulls and
        // blank strings are dropped, and duplicates keep their first position. Example: label "
        // ", POI null, street "Main St", city "Springfield" gives the title "Main St" and the
        // subtitle "Springfield". With a single survivor the subtitle is "".
        List<String> labels = CollectionsKt.listOfNotNull(new String[]{recent.getLabel(),
            recent.getPoiName(), recent.getStreet(), recent.getCity()});

        List<String> nonBlankLabels = new ArrayList<>();
        for (String candidate : labels) {
          if (!StringsKt.isBlank(candidate)) {
            nonBlankLabels.add(candidate);
          }
        }
        List<String> nonBlank = CollectionsKt.distinct(nonBlankLabels);
        String label = (String) CollectionsKt.firstOrNull(nonBlank);
        String sub = (String) CollectionsKt.firstOrNull(CollectionsKt.drop(nonBlank, 1));
        // With nothing printable left, the row is skipped and the recent is reported to
        // Crashlytics as a non-fatal exception.
        if (label == null) {
          IllegalStateException invalidRecent = new IllegalStateException("Invalid recent: " + recent);
          FirebaseCrashlytics.getInstance().recordException(invalidRecent);
        } else {
          final class RecentClick extends Lambda implements Function0 {
            RecentClick() {
              super(0);
            }
            public final void execute() {
              callback.onRecentClicked(recent);
            }
            public Object invoke() {
              this.execute();
              return Unit.INSTANCE;
            }
          }
          final class RecentFavoriteClick extends Lambda implements Function0 {
            RecentFavoriteClick() {
              super(0);
            }
            public final void execute() {
              // Passes the toggled state: true asks to make the recent a favorite, false asks to
              // remove it.
              onFavoriteRecentClicked.invoke(!hasFavorite, recent);
            }
            public Object invoke() {
              this.execute();
              return Unit.INSTANCE;
            }
          }
          // The id combines the address fields, so two recents differing only in latitude or
          // longitude would share an id within one build.
          new ListItemWithSecondaryActionModel(new TextSource.TextSourceLiteral(label),
              new TextSource.TextSourceLiteral(sub == null ? "" : sub),
              iconResource,
              PlacesIcons.Companion.getDefaultIcon(),
              new RecentClick(),
              new RecentFavoriteClick()
          ).id("recent", recent.getCountryCode(), recent.getCity(), recent.getZip(),
              recent.getStreet(), recent.getStreetNumber(), recent.getLabel(), recent.getPoiName()).addTo(this);
        }
      }
    }
  }

  /**
   * Adds a row for every suggestion, then every autocomplete entry, from the Suggestions held in
   * the results resource.
   */
  private void showResults() {
    Suggestions results = (Suggestions) getResults().getData();
    // A results resource without data, such as one that carries no Suggestions, adds no rows at
    // all.
    if (results == null) {
      return;
    }

    //build models
    for (Object suggestionItem : results.getSuggestions()) {
      // AddressSuggestion is passed to onSuggestionClicked(SuggestionText), so it is a
      // SuggestionText. Suggestion rows use the default place icon.
      final AddressSuggestion address = (AddressSuggestion) suggestionItem;
      CharSequence label = address.primaryText(null);
      final class AddressClick extends Lambda implements Function0 {
        AddressClick() {
          super(0);
        }
        public final void execute() {
          callback.onSuggestionClicked(address);
        }
        public Object invoke() {
          this.execute();
          return Unit.INSTANCE;
        }
      }
      // The id is built from the primary text only.
      new AddressModel(new TextSource.TextSourceLiteral(label),
          new TextSource.TextSourceLiteral(address.secondaryText(null)),
          PlacesIcons.Companion.getDefaultIcon(),
          false,
          new AddressClick()
      ).id("suggestion", label.toString()).addTo(this);
    }

    for (Object autocompleteItem : results.getAutocomplete()) {
      final SuggestionText suggestion = (SuggestionText) autocompleteItem;
      CharSequence label = suggestion.primaryText(null);
      // Unlike suggestion rows, autocomplete rows take their icon from placesIcons for the
      // specific entry.
      int icon = this.placesIcons.iconFor(suggestion);
      final class SuggestionTextClick extends Lambda implements Function0 {
        SuggestionTextClick() {
          super(0);
        }
        public final void execute() {
          callback.onSuggestionClicked(suggestion);
        }
        public Object invoke() {
          this.execute();
          return Unit.INSTANCE;
        }
      }
      new AddressModel(new TextSource.TextSourceLiteral(label),
          new TextSource.TextSourceLiteral(suggestion.secondaryText(null)),
          icon,
          false,
          new SuggestionTextClick()
      ).id("autocomplete", label.toString()).addTo(this);
    }
  }

  /**
   * The results state alone chooses the branch: an empty resource gives the default options, and
   * any other state (loading, success or error) gives the results list.
   */
  protected void buildModels() {
    if (this.getResults() instanceof Resource.EmptyResource) {
      this.showDefaultOptions();
    } else {
      this.showResults();
    }
  }

  public final Resource getPois() {
    return (Resource)this.poisDelegate.getValue(this, delegatedProperties[3]);
  }

  public final Resource getPreviousLocations() {
    return (Resource)this.previousLocationsDelegate.getValue(this, delegatedProperties[2]);
  }

  public final Resource getResults() {
    return (Resource)this.resultsDelegate.getValue(this, delegatedProperties[1]);
  }

  /**
   * The delegate starts with Boolean.TRUE and setShowOptions stores only booleans, so the unboxing
   * cast holds.
   */
  public final boolean getShowOptions() {
    Object value = this.showOptionsDelegate.getValue(this, delegatedProperties[0]);
    return ((Boolean)value).booleanValue();
  }

  public final void setPois(Resource resource) {
    // Setters reject null. A null resource cannot be used to clear a property; pass an empty
    // resource instead.
    Intrinsics.checkNotNullParameter(resource, "<set-?>");
    this.poisDelegate.setValue(this, delegatedProperties[3], resource);
  }

  public final void setPreviousLocations(Resource resource) {
    Intrinsics.checkNotNullParameter(resource, "<set-?>");
    this.previousLocationsDelegate.setValue(this, delegatedProperties[2], resource);
  }

  public final void setResults(Resource resource) {
    Intrinsics.checkNotNullParameter(resource, "<set-?>");
    this.resultsDelegate.setValue(this, delegatedProperties[1], resource);
  }

  public final void setShowOptions(boolean showOptions) {
    this.showOptionsDelegate.setValue(this, delegatedProperties[0], showOptions);
  }

  /**
   * Receives row taps. Suggestion and autocomplete rows both report through onSuggestionClicked.
   */
  public interface AddressListener {
    void onPoisClicked();
    void onMapClicked();
    void onFavoritesClicked();
    void onCurrentLocationClicked();
    void onRecentClicked(RecentLocation recent);
    void onSuggestionClicked(SuggestionText suggestion);
  }
}
