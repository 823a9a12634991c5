/*
 * Binds a linear layout holding a progress bar and a web view, with two inflate entry points that
 * both create the layout and then bind it. bind finds the progress bar and then the web view by
 * id, throwing with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.core.LayoutIds;
import app.core.ResourceIds;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

public final class WebProgressBinding implements RootViewBinding {

  private final LinearLayout root;
  public final ProgressBar progressBar;
  public final WebView webView;

  private WebProgressBinding(LinearLayout root, ProgressBar progressBar, WebView webView) {
    this.root = root;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static WebProgressBinding bind(View root) {
    int id;
    missingId: {
      // The progressBar id is shared with ImageProgressBinding.
      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewFinder.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      WebView webView = ViewFinder.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both views are found.
      return new WebProgressBinding((LinearLayout) root, progressBar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  public static WebProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false defers attaching; addView below attaches when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.layoutWebProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The same as inflate(inflater, parent, attachToParent). */
  public static WebProgressBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed through unchanged, so nothing is attached when it is false.
    return inflate(inflater, parent, attachToParent);
  }
}
