// Stand-in for the request type of the vendor's web-view library (at.norvatix.web.webview), which no
// registry serves: the page a web screen (A3WebActivity, beside it) opens. Only the members the app
// calls: b_2.c(url) starts a builder, whose a() builds the request.
package at.norvatix.web.webview;

import java.io.Serializable;

public final class b_2 implements Serializable {
    private final String url;

    private b_2(String url) {
        this.url = url;
    }

    /** The URL the screen opens. */
    public String getUrl() {
        return url;
    }

    /** Starts a request for the given URL. */
    public static a_2 c(String url) {
        return new a_2(url);
    }

    /** Builder of a request. */
    public static final class a_2 {
        private final String url;

        a_2(String url) {
            this.url = url;
        }

        /** Builds the request. */
        public b_2 a() {
            return new b_2(url);
        }
    }
}
