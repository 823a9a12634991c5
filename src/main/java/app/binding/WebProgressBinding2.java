/*
 * Binds a FrameLayout root to a required progress bar and web view. inflateAndAttach inflates the
 * layout unattached, adds it to the parent when attach is true, and calls bind. bind checks the
 * progress bar first, then the web view, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.LayoutIds;
import app.core.ResourceIds;

/**
 * View binding for a frame layout holding a progress bar and a web view.
 */
public final class WebProgressBinding2 implements RootViewBinding {
  private final FrameLayout root;

  public final ProgressBar progressBar;

  public final WebView webView;

  private WebProgressBinding2(
      FrameLayout root,
      ProgressBar progressBar,
      WebView webView
  ) {
    this.root = root;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static WebProgressBinding2 bind(View rootView) {
    int id;
    // Uses the same progressBar id constant as the map screen's progress bar, so renaming that
    // resource affects both layouts.
    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, ResourceIds.progressBar);
    if (progressBar != null) {
      WebView webView = (WebView) ViewFinder.findChildView(rootView, ResourceIds.webView);
      if (webView != null) {
        // The root is cast only after both children are found, so a root of another type fails
        // with ClassCastException only once both lookups succeed.
        return new WebProgressBinding2((FrameLayout) rootView, progressBar, webView);
      } else {
        id = ResourceIds.webView;
      }
    } else {
      id = ResourceIds.progressBar;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static WebProgressBinding2 inflateAndAttach(LayoutInflater layoutInflater,
                                                     ViewGroup parent, boolean attach) {
    View rootView = layoutInflater.inflate(LayoutIds.webProgress, parent, false);
    if (attach) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

}
