/*
 * Callback pair in which onUpdate receives the changed keys and onError a Firebase Remote Config
 * failure.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateListener {

    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);

}
