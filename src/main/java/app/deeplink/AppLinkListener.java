/*
 * Callback that receives a source string and two URIs for an app link.
 */
package app.deeplink;

import android.net.Uri;

public interface AppLinkListener {
    void onAppLink(String str, Uri uri, Uri uri2);
}
