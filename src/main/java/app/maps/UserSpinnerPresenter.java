/*
 * Fills the navigation header's user spinner and reacts to choices in it. showUsers resolves each
 * user id to its current User, sets the spinner's visibility, hands the users to the adapter,
 * preselects the active user and installs a fresh listener. The listener switches the active user
 * when a different listed position is chosen. A position beyond the list opens the sign-in screen
 * instead. The adapter is created once in the constructor and reused by every showUsers call.
 */
package app.maps;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.binding.SpinnerPanelBinding;

import kotlin.Pair;
import kotlin.TuplesKt;

import eu.syrelio.api.model.user.User;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.maps.MapsActivity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.user.UserManager;

public final class UserSpinnerPresenter {

  private UserSpinnerAdapter adapter;
  private final UserManager userManager;
  private final MapsActivity activity;
  private final SpinnerPanelBinding headerBinding;

  /**
   * Binds a new adapter built from the spinner's context, so later showUsers calls only replace
   * its contents.
   */
  public UserSpinnerPresenter(UserManager userManager, MapsActivity activity, SpinnerPanelBinding headerBinding) {
    Intrinsics.checkNotNullParameter(userManager, "userManager");
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(headerBinding, "headerBinding");
    this.userManager = userManager;
    this.activity = activity;
    this.headerBinding = headerBinding;
    final Spinner spinner = headerBinding.spinnerUser;
    Context context = headerBinding.spinnerUser.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    this.adapter = new UserSpinnerAdapter(context);
    spinner.setAdapter(this.adapter);
  }

  /**
   * These static accessors let the inner listener reach the private openSignIn and switchUser.
   */
  public static final void onSpinnerClick(UserSpinnerPresenter userSpinnerPresenter) {
    userSpinnerPresenter.openSignIn();
  }

  public static final void onUserSelected(UserSpinnerPresenter userSpinnerPresenter, String userId) {
    userSpinnerPresenter.switchUser(userId);
  }

  /**
   * Starts the sign-in screen for a result with request code 2184. The result is delivered to the
   * activity, not to this presenter.
   */
  private final void openSignIn() {
    Intent intent = RegisterSignInActivity.createPlainIntent(this.activity);
    this.activity.startActivityForResult(intent, 2184);
  }

  /**
   * Only records the new active user in the user manager; the spinner itself is not touched here.
   */
  private final void switchUser(String userId) {
    this.userManager.setActiveUser(userId);
  }

  /**
   * Ids whose user state currently holds no User are skipped, so spinner positions follow the
   * order of the remaining pairs, which is the set's iteration order.
   */
  public final void showUsers(Set userIds, String activeUser) {
    Intrinsics.checkNotNullParameter(userIds, "userIds");
    Intrinsics.checkNotNullParameter(activeUser, "activeUser");
    List arrayList = new ArrayList();
    Iterator userIdIterator = userIds.iterator();
    while (userIdIterator.hasNext()) {
      String next = (String) userIdIterator.next();
      // A null current value leaves this id out of the spinner entirely.
      User value = this.userManager.forUser(next).getLogger().getUserState().getValue();
      Pair pair = value != null ? TuplesKt.to(value, next) : null;
      if (pair != null) {
        arrayList.add(pair);
      }
    }
    final View spinner = headerBinding.spinnerUser;
    Intrinsics.checkNotNullExpressionValue(spinner, "spinnerUser");
    // The spinner is hidden as soon as any listed user reports an empty contact.
    boolean showSpinner = true;
    // With no listed users, showSpinner stays true and the spinner is shown with an empty list.
    if (!arrayList.isEmpty()) {
      Iterator iterator = arrayList.iterator();
      boolean noEmptyContact = true;
      while (true) {
        if (!iterator.hasNext()) {
          break;
        }
        if (((User) ((Pair) iterator.next()).getFirst()).isEmptyContact()) {
          noEmptyContact = false;
          break;
        }
      }
      showSpinner = noEmptyContact;
    }
    // 0 is View.VISIBLE and 8 is View.GONE.
    spinner.setVisibility(showSpinner ? 0 : 8);
    final UserSpinnerAdapter adapter2 = adapter;
    // Users are handed to the adapter in pair order, so adapter position i matches index i of
    // listedUserIds below.
    List users = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
    Iterator it = arrayList.iterator();
    while (it.hasNext()) {
      users.add(((User) ((Pair) it.next()).getFirst()));
    }
    adapter2.setUsers(users);
    Iterator it2 = arrayList.iterator();
    // selectedId ends as the active user's index, or as -1 if the active user was skipped or
    // absent. Example: pairs for ids a, b and c with activeUser b give 1.
    int selectedId = 0;
    while (true) {
      if (!it2.hasNext()) {
        selectedId = -1;
        break;
      }
      if (Intrinsics.areEqual((String) ((Pair) it2.next()).getSecond(), activeUser)) {
        break;
      }
      selectedId++;
    }
    headerBinding.spinnerUser.setSelection(selectedId);
    AdapterView spinnerAdapterView = headerBinding.spinnerUser;
    List listedUserIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
    Iterator pairIterator = arrayList.iterator();
    while (pairIterator.hasNext()) {
      listedUserIds.add(((String) ((Pair) pairIterator.next()).getSecond()));
    }
    // A fresh listener replaces the previous one on each call, so its id list and last position
    // always match the adapter's current contents.
    spinnerAdapterView.setOnItemSelectedListener(new UserSelectionListener(listedUserIds, selectedId));
  }

  /**
   * Tracks the last position shown and whether the next callback comes from its own restore, so
   * that only choices the user makes reach the presenter.
   */
  private final class UserSelectionListener implements AdapterView.OnItemSelectedListener {
    private final List userIds;
    private int lastPosition;
    /**
     * Set just before the previous selection is restored after a sign-in click, so the callback
     * caused by that restore is ignored once.
     */
    private boolean ignoreNextSelection;

    public UserSelectionListener(List userIds, int selectedPosition) {
      Intrinsics.checkNotNullParameter(userIds, "userIds");
      this.userIds = userIds;
      // The position the presenter selected itself (the active user), -1 when it is not listed.
      this.lastPosition = selectedPosition;
    }

    /**
     * Example with ids [a, b] and lastPosition 0: choosing 1 switches to b. Choosing 2 sets the
     * flag, restores 0 and opens sign-in, and the restore callback at 0 is no change and clears
     * the flag.
     */
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      if (position < this.userIds.size()) {
        // The selection already shown (the presenter's own, or the previous one restored) is the
        // active user: only another position switches users.
        boolean changed = position != this.lastPosition;
        // Stored even when the callback is ignored, so a later restore returns to this position.
        this.lastPosition = position;
        if (!this.ignoreNextSelection && changed) {
          UserSpinnerPresenter.onUserSelected(UserSpinnerPresenter.this, (String) this.userIds.get(position));
        }
        // The ignore flag covers exactly one in-range callback.
        this.ignoreNextSelection = false;
      } else {
        // Entries past the user list open the sign-in screen and restore the previous selection.
        this.ignoreNextSelection = true;
        parent.setSelection(this.lastPosition);
        UserSpinnerPresenter.onSpinnerClick(UserSpinnerPresenter.this);
      }
    }

    /**
     * Clearing the selection changes nothing here.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
    }
  }
}
