/*
 * Turns an inflated form layout into one object of public final view fields plus a nested
 * AppBarToolbarBinding for the header. inflate creates the root unattached, optionally adds it to
 * a parent, and passes it to bind. bind walks the ids in a fixed order through androidx
 * ViewBindings, breaks out at the first one not found, and otherwise calls the private constructor
 * with every view. The ids come from ResourceIds and the layout from LayoutIds, not from R.
 * Nothing is looked up again after bind returns; callers read the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.customviews.imageview.CircleTaxiImageView;

import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * Binds the form layout: 33 view fields plus the root. section2 is the root itself, and header
 * wraps a nested binding, so 32 ids are looked up.
 */
public final class LayoutFormBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind stores the same LinearLayout here and in section2.
   */
  private final LinearLayout root;

  public final LinearLayout section1;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final TextInputEditText nameInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText phoneInput;

  public final TextInputEditText addressInput;

  /**
   * A binding rather than a View: bind finds the header view by ResourceIds.header and hands it to
   * AppBarToolbarBinding.bind.
   */
  public final AppBarToolbarBinding header;

  public final CircleTaxiImageView avatar;

  public final TextView hintText;

  public final SwitchCompat switchView;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final FrameLayout frameContainer;

  /**
   * Same object as the root, never looked up by id.
   */
  public final LinearLayout section2;

  public final TextView errorText;

  public final TextInputLayout emailLayout;

  public final LinearLayout section3;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout confirmLayout;

  public final LinearLayout section4;

  public final LinearLayout section5;

  public final FrameLayout frameContainerTwo;

  public final LinearLayout section6;

  public final TextInputLayout phoneLayout;

  public final LinearLayout section7;

  public final LinearLayout section8;

  public final LinearLayout section9;

  /**
   * Only bind calls this, and only after every lookup has returned a view. The parameters follow
   * field order, with root first and section2 twenty-first, and that order must be kept exactly.
   */
  private LayoutFormBinding(LinearLayout root, LinearLayout section1, TextView titleText,
      TextView subtitleText, Button primaryButton, Button secondaryButton, Button tertiaryButton,
      TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput,
      TextInputEditText addressInput, AppBarToolbarBinding header, CircleTaxiImageView avatar,
      TextView hintText, SwitchCompat switchView, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, FrameLayout frameContainer, LinearLayout section2,
      TextView errorText, TextInputLayout emailLayout, LinearLayout section3,
      TextInputLayout passwordLayout, TextInputLayout confirmLayout, LinearLayout section4,
      LinearLayout section5, FrameLayout frameContainerTwo, LinearLayout section6,
      TextInputLayout phoneLayout, LinearLayout section7, LinearLayout section8,
      LinearLayout section9) {
    this.root = root;
    this.section1 = section1;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.header = header;
    this.avatar = avatar;
    this.hintText = hintText;
    this.switchView = switchView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.frameContainer = frameContainer;
    // Receives the same LinearLayout as root, so section2 == root holds for every instance bind
    // creates.
    this.section2 = section2;
    this.errorText = errorText;
    this.emailLayout = emailLayout;
    this.section3 = section3;
    this.passwordLayout = passwordLayout;
    this.confirmLayout = confirmLayout;
    this.section4 = section4;
    this.section5 = section5;
    this.frameContainerTwo = frameContainerTwo;
    this.section6 = section6;
    this.phoneLayout = phoneLayout;
    this.section7 = section7;
    this.section8 = section8;
    this.section9 = section9;
  }

  /**
   * Same reference as section2, because bind passes formTwoRoot for both.
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Any of the 32 lookups can fail. The first failure in this order ends the search and is the
   * only id named in the exception.
   */
  public static LayoutFormBinding bind(View view) {
    // Declared before the labelled block so the code after it can still read the id once a break
    // jumps out.
    int id;
    // id is always assigned before each lookup, so after a break it still holds the id that was
    // not found.
    missingId: {
      // Lookups run in this fixed order, and that order alone decides which id is reported when
      // several views are missing.
      id = ResourceIds.section1;
      // androidx ViewBindings.findChildViewById searches only inside the children of view and
      // returns null when view is not a ViewGroup. In that case this first lookup fails and
      // section1 is the id reported.
      LinearLayout section1 = ViewBindings.findChildViewById(view, id);
      if (section1 == null) {
        break missingId;
      }

      // From here on some field names differ from their id names; for example, titleText comes
      // from ResourceIds.formTitleText. The exception reports the id's resource name, not the
      // field name.
      id = ResourceIds.formTitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.formSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.formPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.formSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(view, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.tertiaryButton;
      Button tertiaryButton = ViewBindings.findChildViewById(view, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ResourceIds.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(view, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(view, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(view, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ResourceIds.addressInput;
      TextInputEditText addressInput = ViewBindings.findChildViewById(view, id);
      if (addressInput == null) {
        break missingId;
      }

      // The header is found as a plain View and then handed to its own binding. A failure inside
      // AppBarToolbarBinding.bind comes from that class, not from this block.
      id = ResourceIds.header;
      // Only the header's presence is checked here; what it must contain is left to
      // AppBarToolbarBinding.bind.
      View lyHeader = ViewBindings.findChildViewById(view, id);
      if (lyHeader == null) {
        break missingId;
      }
      // Bound before avatar is searched, so if the nested bind throws, any view missing later in
      // the order goes unreported.
      AppBarToolbarBinding header = AppBarToolbarBinding.bind(lyHeader);

      id = ResourceIds.formAvatar;
      CircleTaxiImageView avatar = ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(view, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(view, id);
      if (switchView == null) {
        break missingId;
      }

      id = ResourceIds.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(view, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(view, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ResourceIds.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(view, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ResourceIds.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(view, id);
      if (labelFour == null) {
        break missingId;
      }

      // frameContainer is the 19th lookup and the last one before the root is cast.
      id = ResourceIds.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
      if (frameContainer == null) {
        break missingId;
      }

      // This cast sits after 19 successful lookups. A root that is not a LinearLayout throws
      // ClassCastException before errorText and the later ids are checked.
      LinearLayout formTwoRoot = (LinearLayout) view;
      // First lookup after the cast, so reaching it means the root is a LinearLayout.
      id = ResourceIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(view, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(view, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ResourceIds.section3;
      LinearLayout section3 = ViewBindings.findChildViewById(view, id);
      if (section3 == null) {
        break missingId;
      }

      id = ResourceIds.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ResourceIds.confirmLayout;
      TextInputLayout confirmLayout = ViewBindings.findChildViewById(view, id);
      if (confirmLayout == null) {
        break missingId;
      }

      // Worked case: with section4 absent, the 24 lookups from section1 through confirmLayout
      // succeed, id is set to ResourceIds.section4, the break skips section5 through section9, and
      // the exception names section4.
      id = ResourceIds.section4;
      LinearLayout section4 = ViewBindings.findChildViewById(view, id);
      if (section4 == null) {
        break missingId;
      }

      id = ResourceIds.section5;
      LinearLayout section5 = ViewBindings.findChildViewById(view, id);
      if (section5 == null) {
        break missingId;
      }

      id = ResourceIds.frameContainerTwo;
      FrameLayout frameContainerTwo = ViewBindings.findChildViewById(view, id);
      if (frameContainerTwo == null) {
        break missingId;
      }

      id = ResourceIds.section6;
      LinearLayout section6 = ViewBindings.findChildViewById(view, id);
      if (section6 == null) {
        break missingId;
      }

      id = ResourceIds.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(view, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ResourceIds.section7;
      LinearLayout section7 = ViewBindings.findChildViewById(view, id);
      if (section7 == null) {
        break missingId;
      }

      id = ResourceIds.section8;
      LinearLayout section8 = ViewBindings.findChildViewById(view, id);
      if (section8 == null) {
        break missingId;
      }

      // Last of the 32 lookups; passing it is the only way to reach the constructor call below.
      id = ResourceIds.section9;
      LinearLayout section9 = ViewBindings.findChildViewById(view, id);
      if (section9 == null) {
        break missingId;
      }

      // formTwoRoot fills two slots, root and section2. The argument order must match the
      // constructor exactly, because many neighbouring parameters share a type and a swap would
      // still compile.
      return new LayoutFormBinding(formTwoRoot, section1, titleText, subtitleText, primaryButton,
          secondaryButton, tertiaryButton, nameInput, emailInput, phoneInput, addressInput, header,
          avatar, hintText, switchView, labelOne, labelTwo, labelThree, labelFour, frameContainer,
          formTwoRoot, errorText, emailLayout, section3, passwordLayout, confirmLayout, section4,
          section5, frameContainerTwo, section6, phoneLayout, section7, section8, section9);
    }
    // Reached only by a break, so id names the first missing view.
    String missingId = view.getResources().getResourceName(id);
    // The exception carries the full resource name. If id had no resource entry, getResourceName
    // would throw Resources.NotFoundException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates unattached so the root, not parent, goes to bind. If attachToParent is true, parent
   * must be non-null.
   */
  public static LayoutFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent still supplies layout params for the root even though the root is not attached yet. A
    // null parent leaves the root's layout_ attributes unapplied.
    View root = inflater.inflate(LayoutIds.layoutForm, parent, false);
    if (attachToParent) {
      // Attached only after inflating, so the root goes to the end of parent's child list with the
      // params built during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside parent,
    // and it stays there.
    return bind(root);
  }
}
