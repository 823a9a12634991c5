/*
 * Debug screen that shows and edits environment settings (base URL, path, override name) kept in
 * the default shared preferences, plus the session value and the build version. Each input has a
 * text watcher that writes edits straight back. The watchers are built in the constructor but
 * attached only after each input's initial text is set, so loading values writes nothing. The
 * reset button clears the session, app data and token, then restarts the process.
 */
package eu.syrelio.features.menu.debugsettings;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.DebugSettingsBinding;

import com.jakewharton.processphoenix.ProcessPhoenix;

import eu.syrelio.App;

import app.branding2.BrandingRepository;

import prefs.EnvironmentSettings;
import prefs.Session;
import prefs.SharedPrefsEnvironmentSettings;

import storage.Preferences;

import core.AppDataCleaner;

import app.ui.text.SimpleTextWatcher;

public class DebugSettingsActivity extends BaseActivity2 {

    private DebugSettingsBinding binding;
    private EnvironmentSettings preferences;
    private Session session;
    private SimpleTextWatcher unsupportedWatcher;
    private SimpleTextWatcher overrideWatcher;
    private SimpleTextWatcher baseUrlWatcher;
    private SimpleTextWatcher pathWatcher;

    public DebugSettingsActivity() {
        unsupportedWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                // 0 is Toast.LENGTH_SHORT. Any edit to the session field clears the stored session
                // value instead of saving the typed text.
                Toast.makeText(DebugSettingsActivity.this, "Not Supported", 0).show();
                session.setValue(null);
            }
        };
        overrideWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                // An emptied field stores null, which clears the override.
                String override = TextUtils.isEmpty(str) ? null : str;
                preferences.setOverride(override);
            }
        };
        baseUrlWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                // Stores the URL with a trailing slash, so typed host/api is saved as host/api/.
                if (!str.endsWith("/")) {
                    str = str + "/";
                }
                preferences.setBaseUrl(Uri.parse(str));
                // Shows the reset button after an edit; its click runs resetApp.
                binding.backButton.setVisibility(View.VISIBLE);
            }
        };
        pathWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String str) {
                String path = TextUtils.isEmpty(str) ? null : str;
                preferences.setPath(path);
                binding.backButton.setVisibility(View.VISIBLE);
            }
        };
    }

    public static void restartApp(Context context) {
        ProcessPhoenix.triggerRebirth(context);
    }

    private void onResetClicked(View view) {
        resetApp(this);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DebugSettingsActivity.class);
    }

    private void showVersion() {
        String str = "VERSION " + "12.7.87173 (87173)";
        binding.versionText.setText(str);
    }

    private void setupViews() {
        preferences = new SharedPrefsEnvironmentSettings(this, PreferenceManager.getDefaultSharedPreferences(this));
        // Taken from the app singleton. resetApp uses this field, so setupViews must run before a
        // reset.
        session = App.getInstance().userManager.getSessionHolder().getSession();
        binding.sessionInput.setText(session.getValue());
        binding.sessionInput.addTextChangedListener(unsupportedWatcher);
        binding.baseUrlInput.setText(preferences.getBaseUrl().toString());
        binding.baseUrlInput.addTextChangedListener(baseUrlWatcher);
        binding.pathInput.setText(preferences.getPath());
        binding.pathInput.addTextChangedListener(pathWatcher);
        // When no override is stored, the branding app name is shown instead; the watcher is not
        // attached yet, so this fallback is not saved.
        String override = preferences.getOverride();
        if (TextUtils.isEmpty(override)) {
            override = BrandingRepository.getInstance().getCurrentBranding().getAppName();
        }
        binding.overrideInput.setText(override);
        binding.overrideInput.addTextChangedListener(overrideWatcher);
        binding.backButton.setOnClickListener(event -> onResetClicked(event));
        showVersion();
    }

    /**
     * Clears session key and value, app data and token, and only then restarts, so the new process
     * starts without them. The context is used only for the restart.
     */
    public void resetApp(Context context) {
        Preferences sharedPreferences = ((App) getApplication()).userManager.getSessionHolder().getPreferences();
        AppDataCleaner appManager = AppDataCleaner.getInstance();
        session.setKey(null);
        session.setValue(null);
        appManager.clear();
        sharedPreferences.setToken(null);
        restartApp(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated against the content view for layout params but not attached; setContentView
        // attaches it.
        binding = DebugSettingsBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content), false);
        setContentView(binding.getRoot());
        setupViews();
    }
}
