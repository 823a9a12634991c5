/*
 * Binds the user row views found under a given root: a name text, a circular avatar, a rating text
 * and an email text. The name and avatar are also exposed under second field names. inflateInto
 * inflates the row directly into the parent and binds the parent itself, so the binding's root is
 * that parent rather than a view the layout created. bind throws a NullPointerException naming the
 * first required id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.syrelio.customviews.imageview.CircleTaxiImageView;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * View binding for a user row that is inflated directly into its parent.
 */
public final class UserRowBinding implements RootViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received; after inflateInto, that is
   * the caller's parent.
   */
  private final View root;

  public final TextView nameText;

  public final CircleTaxiImageView avatar;

  public final TextView ratingText;

  /** The name view under the name the navigation header reads; the same view as nameText. */
  public final TextView userName;

  /** The avatar view under the name the navigation header loads the picture into. */
  public final ImageView userImage;

  public final TextView userEmail;

  private UserRowBinding(
      View root,
      TextView nameText,
      CircleTaxiImageView avatar,
      TextView ratingText,
      TextView userEmail
  ) {
    this.root = root;
    this.nameText = nameText;
    this.avatar = avatar;
    this.ratingText = ratingText;
    this.userName = nameText;
    this.userImage = avatar;
    this.userEmail = userEmail;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static UserRowBinding bind(View rootView) {
    int id;
    TextView nameText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.userNameText);
    if (nameText != null) {
      CircleTaxiImageView avatar = (CircleTaxiImageView) ViewFinder.findChildView(rootView, ResourceIds.userAvatar);
      if (avatar != null) {
        TextView ratingText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.userRatingText);
        if (ratingText != null) {
          TextView userEmail = (TextView) ViewFinder.findChildView(rootView, ResourceIds.userEmailText);
          // Checked with its own throw instead of through id, but the message has the same form
          // and names userEmailText.
          if (userEmail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ResourceIds.userEmailText)));
          }
          return new UserRowBinding(rootView, nameText, avatar, ratingText, userEmail);
        } else {
          id = ResourceIds.userRatingText;
        }
      } else {
        id = ResourceIds.userAvatar;
      }
    } else {
      id = ResourceIds.userNameText;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static UserRowBinding inflateInto(LayoutInflater layoutInflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, so no addView
    // is needed, and bind then searches from the parent.
    layoutInflater.inflate(LayoutIds.userRow, parent);
    return bind(parent);
  }
}
