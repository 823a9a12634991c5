/*
 * Starts an activity for a result; the presenter passes its sign-in request code 2001 as the
 * second argument.
 */
package app.signin;

import android.content.Intent;

public interface ActivityLauncher {
  void startActivityForResult(Intent intent, int resultCode);
}
