// Stand-in for A3WebActivity of the vendor's web-view library (at.norvatix.web.webview), which no
// registry serves: a screen that opens the given URL (a b_2 request) in an android.webkit.WebView
// and returns a result (RESULT_OK once a page has finished loading, else RESULT_CANCELED).
// Only the members the app calls: x0(context, request) starts an intent builder; b() shows a
// title bar, c(title) sets its title, a() builds the Intent.
package at.norvatix.web.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class A3WebActivity extends Activity {
    private static final String EXTRA_REQUEST = "at.norvatix.web.webview.request";
    private static final String EXTRA_SHOW_TITLE = "at.norvatix.web.webview.show_title";
    private static final String EXTRA_TITLE = "at.norvatix.web.webview.title";

    /** Starts an intent builder for a screen that opens the request's URL. */
    public static a_2 x0(Context context, b_2 request) {
        return new a_2(context, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        b_2 request = (b_2) intent.getSerializableExtra(EXTRA_REQUEST);
        if (intent.getBooleanExtra(EXTRA_SHOW_TITLE, false)) {
            setTitle(intent.getStringExtra(EXTRA_TITLE));
        }
        setResult(RESULT_CANCELED);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setResult(RESULT_OK, new Intent().setData(android.net.Uri.parse(url)));
            }
        });
        setContentView(webView);
        if (request != null && request.getUrl() != null) {
            webView.loadUrl(request.getUrl());
        }
    }

    /** Builder of the screen's intent. */
    public static final class a_2 {
        private final Context context;
        private final b_2 request;
        private boolean showTitle;
        private String title;

        a_2(Context context, b_2 request) {
            this.context = context;
            this.request = request;
        }

        /** Shows a title bar. */
        public a_2 b() {
            showTitle = true;
            return this;
        }

        /** Sets the title shown. */
        public a_2 c(String title) {
            this.title = title;
            return this;
        }

        /** Builds the intent. */
        public Intent a() {
            return new Intent(context, A3WebActivity.class)
                    .putExtra(EXTRA_REQUEST, request)
                    .putExtra(EXTRA_SHOW_TITLE, showTitle)
                    .putExtra(EXTRA_TITLE, title);
        }
    }
}
