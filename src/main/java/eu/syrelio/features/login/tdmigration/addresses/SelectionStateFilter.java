/*
 * Maps a BillingAddressSelection to a Boolean that says whether the selection is settled, for use
 * as a mapping function over the address state stream. The shared INSTANCE holds no state.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import kotlin.NoWhenBranchMatchedException;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.signup3.BillingAddressSelection;

/* Tells whether a choice has been made, including an explicit "none". */
final class SelectionStateFilter extends Lambda implements Function1 {
    public static final SelectionStateFilter INSTANCE = new SelectionStateFilter();
    
    SelectionStateFilter() {
        // Declares an arity of one, matching the single argument invoke takes.
        super(1);
    }
    
    public final Boolean isResolved(BillingAddressSelection billingAddressSelection) {
        boolean z;
        Intrinsics.checkNotNullParameter(billingAddressSelection, "billingAddressSelectionState");
        // AwaitingSelection is the only state without a choice.
        if (billingAddressSelection instanceof BillingAddressSelection.AwaitingSelection) {
            z = false;
        } else if (!(billingAddressSelection instanceof BillingAddressSelection.Selected) && !(billingAddressSelection instanceof BillingAddressSelection.ExplicitlyNoneSelected)) {
            throw new NoWhenBranchMatchedException();
        } else {
            z = true;
        }
        return Boolean.valueOf(z);
    }
    
    @Override
    public Object invoke(Object obj) {
        // A non-selection argument fails the cast, and a null passes the cast but then fails the
        // null check in isResolved.
        return isResolved((BillingAddressSelection) obj);
    }
}
