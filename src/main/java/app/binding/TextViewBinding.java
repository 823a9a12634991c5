/*
 * Wraps a layout whose root is a single TextView, exposed as both root and text. inflateAndAttach
 * inflates it unattached, adds it to the parent when attach is true, and binds it. bind rejects
 * only a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import viewbinding.RootViewBinding;
import app.core.LayoutIds;

/**
 * View binding for a layout whose root is a single text view.
 */
public final class TextViewBinding implements RootViewBinding {
  private final TextView root;

  public final TextView text;

  private TextViewBinding(TextView root, TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static TextViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // One cast serves both fields, so root and text are always the same object. A non-TextView
    // root fails here with ClassCastException.
    TextView text = (TextView) rootView;
    return new TextViewBinding(text, text);
  }

  public static TextViewBinding inflateAndAttach(LayoutInflater layoutInflater,
                                                 ViewGroup parent, boolean attach) {
    View rootView = layoutInflater.inflate(LayoutIds.textLabel, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

}
