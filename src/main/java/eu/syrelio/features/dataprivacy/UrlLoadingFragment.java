/*
 * Shows a web page with a progress bar over it. newInstance stores the URL in the arguments,
 * onCreateView inflates the binding and reads the URL back, and onViewCreated points the WebView
 * at it. The WebViewClient hides the progress bar once the page finishes or a load error is
 * reported.
 */
package eu.syrelio.features.dataprivacy;

import app.delegate.ViewBindingDelegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.binding.WebProgressBinding;

public class UrlLoadingFragment extends Fragment {
    private String url = null;
    private final ViewBindingDelegate<WebProgressBinding> binding = ViewBindingDelegate.create(
            (inflater, parent, attachToParent) -> WebProgressBinding.inflateAndAttach((LayoutInflater) inflater,
                    (ViewGroup) parent, (Boolean) attachToParent), this
    );

    /**
     * Both callbacks can arrive after the view is gone. The getView check skips the binding in
     * that case, since the binding is tied to the view.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getView() == null) {
                return;
            }
            binding.getValue().progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (getView() == null) {
                return;
            }
            binding.getValue().progressBar.setVisibility(View.GONE);
        }
    };

    public static UrlLoadingFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);

        UrlLoadingFragment fragment = new UrlLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assumes the fragment was created through newInstance; without arguments this call
     * dereferences null.
     */
    private void readArguments() {
        url = getArguments().getString("url");
    }

    /**
     * Must run after the binding is inflated. The client is attached before loadUrl so that the
     * first page's finish and error events reach it. JavaScript is enabled for the loaded page.
     */
    private void setUpWebView() {
        binding.getValue().webView.setWebViewClient(webViewClient);
        binding.getValue().webView.getSettings().setJavaScriptEnabled(true);
        binding.getValue().webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebProgressBinding view = binding.inflate(inflater, container);
        readArguments();
        return view.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpWebView();
    }
}
