/*
 * Builds list rows from a Resource holding a mixed list of RecentLocation and Bookmark items.
 * setRecents stores the Resource in a ModelRebuildDelegate. buildModels adds one AddressModel per
 * item, in list order, with title and subtitle taken from the item's first two usable text fields.
 * Tapping a row passes the original item to onRecentSelected or onBookmarkSelected. Exceptions
 * that Epoxy swallows are also recorded in Crashlytics.
 */
package eu.syrelio.features.maps.order.target;

import kotlin.reflect.KProperty;

import com.airbnb.epoxy.EpoxyController;

import app.core.DrawableIds;

import kotlin.Unit;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.features.maps.address.AddressModel;
import eu.syrelio.forms.ModelRebuildDelegate;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.location.model.RecentLocation;

import app.resource.Resource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import app.ui.text.TextSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

/**
 * Epoxy controller listing recents. It shows rows only while the stored Resource is a
 * Success holding a non-empty list.
 */
public final class RecentController extends EpoxyController {
    private final Function1 onBookmarkSelected;
    private final Function1 onRecentSelected;
    /**
     * Starts with an EmptyResource, so buildModels adds no rows until setRecents stores a Success.
     */
    private final ModelRebuildDelegate recentsDelegate;
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(RecentController.class, "recents", "getRecents()Leu/syrelio/repository/Resource;", 0))};

    public RecentController(Function1 function1, Function1 function12) {
        Intrinsics.checkNotNullParameter(function1, "onBookmarkSelected");
        Intrinsics.checkNotNullParameter(function12, "onRecentSelected");
        this.onBookmarkSelected = function1;
        this.onRecentSelected = function12;
        this.recentsDelegate = new ModelRebuildDelegate(new Resource.EmptyResource());
        // Epoxy filters out models with repeated ids instead of throwing.
        setFilterDuplicates(true);
    }

    /**
     * Title and subtitle are the first two of name, description, address and addressDetails that
     * are non-null and non-empty, with "" for any missing one. Example: name null, description
     * "Office", address "Main St 5" gives "Office" / "Main St 5". Whitespace-only values are kept
     * here, unlike in location().
     */
    private final void bookmark(final Bookmark bookmark) {
        Iterable parts = CollectionsKt.listOf(bookmark.getName(), bookmark.getDescription(), bookmark.getAddress(), bookmark.getAddressDetails());
        ArrayList arrayList = new ArrayList();
        for (Object obj : parts) {
            if (true ^ (((String) obj) == null || ((String) obj).length() == 0)) {
                arrayList.add(obj);
            }
        }
        String str = (String) CollectionsKt.getOrNull(arrayList, 0);
        if (str == null) {
            str = "";
        }
        String str2 = (String) CollectionsKt.getOrNull(arrayList, 1);
        if (str2 == null) {
            str2 = "";
        }
        // "icon_home" and "icon_work" pick their own drawables; null or any other value keeps the
        // bookmark icon. The hash comparison only guards the equals check.
        String icon = bookmark.getIcon();
        int iconRes = DrawableIds.bookmarkIcon;
        if (icon != null) {
            int iconHash = icon.hashCode();
            if (iconHash != -1390783259) {
                if (iconHash == -1390336233 && icon.equals("icon_work")) {
                    iconRes = DrawableIds.workIcon;
                }
            } else if (icon.equals("icon_home")) {
                iconRes = DrawableIds.homeIcon;
            }
        }
        final class SelectBookmark extends Lambda implements Function0 {
            SelectBookmark() {
                super(0);
            }

            public final void select() {
                RecentController.this.onBookmarkSelected.invoke(bookmark);
            }

            @Override
            public Object invoke() {
                select();
                return Unit.INSTANCE;
            }
        }
        new AddressModel(new TextSource.TextSourceLiteral(str), new TextSource.TextSourceLiteral(str2), iconRes, true, new SelectBookmark()).p(bookmark.getId(), bookmark.getCategoryId(), bookmark.getStreet(), bookmark.getCity(), bookmark.getHouseNumber(), bookmark.getPostalCode(), bookmark.getCountry()).b(this);
    }

    /**
     * The candidates are name, description, address and the trimmed "street houseNumber" line,
     * where null parts become empty. Blank values and repeats are dropped before the first two are
     * taken. Example: name "Main St 5", address null, street "Main St", number "5" gives title
     * "Main St 5" and subtitle "", because the street line repeats the name.
     */
    private final void location(final RecentLocation recentLocation) {
        Iterable parts = CollectionsKt.listOfNotNull(recentLocation.getName(), recentLocation.getDescription(), recentLocation.getAddress(), ((recentLocation.getStreet() == null ? "" : recentLocation.getStreet()) + " " + (recentLocation.getHouseNumber() == null ? "" : recentLocation.getHouseNumber())).trim());
        ArrayList arrayList = new ArrayList();
        for (Object obj : parts) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        List lines = CollectionsKt.distinct(arrayList);
        String str = (String) CollectionsKt.getOrNull(lines, 0);
        if (str == null) {
            str = "";
        }
        String str2 = (String) CollectionsKt.getOrNull(lines, 1);
        if (str2 == null) {
            str2 = "";
        }
        final class SelectLocation extends Lambda implements Function0 {
            SelectLocation() {
                super(0);
            }

            public final void select() {
                RecentController.this.onRecentSelected.invoke(recentLocation);
            }

            @Override
            public Object invoke() {
                select();
                return Unit.INSTANCE;
            }
        }
        new AddressModel(new TextSource.TextSourceLiteral(str), new TextSource.TextSourceLiteral(str2), DrawableIds.recentIcon, true, new SelectLocation()).p(recentLocation.getStreet(), recentLocation.getHouseNumber(), recentLocation.getPostalCode(), recentLocation.getCity(), recentLocation.getCountry()).b(this);
    }

    /**
     * Null or empty data adds nothing; items that are neither RecentLocation nor Bookmark are
     * skipped.
     */
    private final void showRecents() {
        Collection collection = (Collection) getRecents().getData();
        if (collection == null || collection.isEmpty()) {
            return;
        }
        List list = (List) getRecents().getData();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof RecentLocation) {
                    location((RecentLocation) next);
                } else if (next instanceof Bookmark) {
                    bookmark((Bookmark) next);
                }
            }
        }
    }

    @Override
    protected void buildModels() {
        // Loading, error and empty resources add no models, so rows from an earlier build are not
        // shown again.
        if (getRecents() instanceof Resource.Success) {
            showRecents();
        }
    }

    public final Resource getRecents() {
        return (Resource) this.recentsDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Keeps Epoxy's default handling and also records the exception in Crashlytics.
     */
    @Override
    protected void onExceptionSwallowed(RuntimeException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        super.onExceptionSwallowed(exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public final void setRecents(Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "<set-?>");
        this.recentsDelegate.setValue(this, delegatedProperties[0], resource);
    }
}
