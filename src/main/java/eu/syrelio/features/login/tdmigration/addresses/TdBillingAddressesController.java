/*
 * Epoxy controller that shows one selectable row per billing address, then a final "none" row.
 * Which row carries the selected mark depends on selectedBillingAddress, a BillingAddressSelection
 * held through a model-property delegate and set by the fragment from the view model's state.
 * Clicks go back through the constructor callbacks: an address row passes its BillingAddress to
 * onAddressClick, and the none row calls onNoAddressClick with no argument.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import com.airbnb.epoxy.EpoxyController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.signup3.BillingAddressSelection;

import app.migration2.BillingAddress;

import eu.syrelio.R;

import app.ui.text.TextSource;

public final class TdBillingAddressesController extends EpoxyController {
    /**
     * Read on each buildModels pass; its order is the row order.
     */
    private final List<BillingAddress> billingAddresses;
    private final Function1 onAddressClick;
    private final Function0 onNoAddressClick;

    private final ReadWriteProperty selectedBillingAddressDelegate;

    public TdBillingAddressesController(List<BillingAddress> list, Function1 function1, Function0 function0) {
        super();
        BillingAddressSelection.AwaitingSelection awaitingSelection;
        this.billingAddresses = list;
        this.onAddressClick = function1;
        this.onNoAddressClick = function0;

        awaitingSelection = BillingAddressSelection.AwaitingSelection.INSTANCE;
        // Starts as AwaitingSelection, so until a state arrives no row, the none row included,
        // shows the selected mark.
        this.selectedBillingAddressDelegate = EpoxyModelPropertiesKt.modelProperty(awaitingSelection);

        // Epoxy then drops any model whose id repeats an id already added in the same build.
        setFilterDuplicates(true);
    }

    private final void buildAddressModel(final BillingAddress address) {
        TextSource title = createTitle(address);
        String description = createDescription(address);

        TextSource.TextSourceLiteral subTitle = new TextSource.TextSourceLiteral(description);

        // Only a Selected state can mark an address, and only the address equal to the selected
        // one. AwaitingSelection and ExplicitlyNoneSelected leave the row unmarked, and any other
        // value, null included, throws NoWhenBranchMatchedException.
        BillingAddressSelection selectedBillingAddress = getSelectedBillingAddress();
        boolean selected;
        if (!(selectedBillingAddress instanceof BillingAddressSelection.AwaitingSelection)) {
            if (selectedBillingAddress instanceof BillingAddressSelection.Selected) {
                selected = Intrinsics.areEqual(address, ((BillingAddressSelection.Selected) selectedBillingAddress).getBillingAddress());
            } else {
                if (!(selectedBillingAddress instanceof BillingAddressSelection.ExplicitlyNoneSelected)) {
                    throw new NoWhenBranchMatchedException();
                }
                selected = false;
            }
        } else {
            selected = false;

        }

        // Captures this row's address, so the click passes exactly that BillingAddress.
        Function0 onClick = () -> {
            this.onAddressClick.invoke(address);
            return Unit.INSTANCE;
        }
        ;
        // The id combines "address", the address id and the title's hash, so a changed title gives
        // a new id. Because of duplicate filtering, two addresses that share both id and title
        // hash yield only the first row.
        new BillingAddressModel(title, subTitle, selected, onClick)
                .id("address", String.valueOf(address.getId()), String.valueOf(title.hashCode()))
                .addTo(this);
    }

    private final void buildExplicitNoneAddressModel() {
        int id = R.string.billing_address_none;
        Object[] objArr = new Object[0];

        TextSource.TextSourceResource resId = new TextSource.TextSourceResource(id, objArr);

        // Whether the description line shows follows BillingAddressModel's blank check on this
        // text once resolved.
        TextSource data = TextSource.FormSourceType.EMPTY;

        BillingAddressSelection selectedBillingAddress = getSelectedBillingAddress();
        boolean selected;

        // Mirror of the address rows: only ExplicitlyNoneSelected marks this row, and any unknown
        // value throws.
        if (selectedBillingAddress instanceof BillingAddressSelection.AwaitingSelection) {
            selected = false;
        } else {
            if (!(selectedBillingAddress instanceof BillingAddressSelection.Selected)) {
                if (!(selectedBillingAddress instanceof BillingAddressSelection.ExplicitlyNoneSelected)) {
                    throw new NoWhenBranchMatchedException();
                }
                selected = true;
            } else {
                selected = false;
            }
        }

        Function0 onNoAddressClick = this.onNoAddressClick;
        // Fixed id; the row is added once per build and is always the last row.
        new BillingAddressModel(resId, data, selected, onNoAddressClick)
                .id("explicit-none-address")
                .addTo(this);
    }

    // Street address, then zip code and city, leaving out blank parts.
    private final String createDescription(BillingAddress billingAddress) {
        // Example: street "Road 5", zip "1000" and city "Town" give "Road 5, 1000 Town". A blank
        // city gives "Road 5, 1000", a blank street gives "1000 Town", and all blank gives an
        // empty string.
        List listN = CollectionsKt.listOf(billingAddress.getZipCode(), billingAddress.getCity());
        Collection arrayList = new ArrayList();
        Iterator it = ((Iterable) listN).iterator();

        while (it.hasNext()) {
            Object next = it.next();
            String str = (String) next;

            if (!StringsKt.isBlank(str)) {
                arrayList.add(next);
            }
        }
        // Limit -1 means no truncation, so the "..." marker never appears; prefix and postfix are
        // empty.
        String p0 = CollectionsKt.joinToString(arrayList, " ", "", "", -1, "...", null);
        List listN2 = CollectionsKt.listOf(billingAddress.getStreetAddress(), p0);
        Collection arrayList3 = new ArrayList();
        Iterator it2 = listN2.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            String str2 = (String) next2;

            if (!StringsKt.isBlank(str2)) {
                arrayList3.add(next2);
            }
        }
        return CollectionsKt.joinToString(
                arrayList3,
                ", ", "", "", -1, "...", null);
    }

    /**
     * Four cases: both blank gives FormSourceType.EMPTY; a blank company gives the title; a blank
     * title gives the company; otherwise billing_address_title_format is filled with the title,
     * then the company.
     */
    private final TextSource createTitle(BillingAddress billingAddress) {
        return (StringsKt.isBlank(billingAddress.getCompany()) && StringsKt.isBlank(billingAddress.getTitle()))
                ? TextSource.FormSourceType.EMPTY
                : StringsKt.isBlank(billingAddress.getCompany())
                ? new TextSource.TextSourceLiteral(billingAddress.getTitle())
                : StringsKt.isBlank(billingAddress.getTitle())
                ? new TextSource.TextSourceLiteral(billingAddress.getCompany())
                : new TextSource.TextSourceResource(R.string.billing_address_title_format, billingAddress.getTitle(), billingAddress.getCompany());

    }

    @Override
    protected void buildModels() {
        // An empty address list leaves only the none row.
        Iterator it = this.billingAddresses.iterator();
        while (it.hasNext()) {
            buildAddressModel((BillingAddress) it.next());
        }
        buildExplicitNoneAddressModel();
    }

    public final BillingAddressSelection getSelectedBillingAddress() {
        return (BillingAddressSelection) selectedBillingAddressDelegate.getValue(
                this,
                delegatedProperties[0]
        );
    }

    /**
     * The fragment calls this through SelectedBillingAddressProperty with each state the view
     * model emits.
     */
    public final void setSelectedBillingAddress(BillingAddressSelection billingAddressSelection) {
        selectedBillingAddressDelegate.setValue(
                this,
                delegatedProperties[0],
                billingAddressSelection
        );
    }

    static final KProperty[] delegatedProperties =
            {Reflection.mutableProperty1(new MutablePropertyReference1Impl(TdBillingAddressesController.class,
                    "selectedBillingAddress", "getSelectedBillingAddress()Leu/syrelio/features/login/tdmigration/BillingAddressSelection;",
                    0))};
}
