/*
 * Singleton that builds Intents for system screens and outside apps: notification settings, app
 * details, the dialer, the app's store page and location settings. Each method only builds the
 * Intent and leaves starting it to the caller. storeIntent is the only method that checks whether
 * anything can handle its Intent.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class IntentFactory {

    public static final IntentFactory instance = new IntentFactory();

    private IntentFactory() {
    }

    /**
     * Android 通知設定センターへのインテントを取得する
     */
    public final Intent notificationSettingsIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This action string is the value of Settings.ACTION_APP_NOTIFICATION_SETTINGS. The target
        // app is named by package in EXTRA_APP_PACKAGE rather than by a data URI.
        return new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
    }

    /**
     * Android アプリの詳細設定画面のインテントを取得する
     */
    public final Intent appDetailsIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This builds "package:<name>" with no fragment, and the details screen identifies the app
        // from that data URI.
        Uri uri = Uri.fromParts("package", context.getPackageName(), (String) null);
        Intrinsics.checkNotNullExpressionValue(uri, "fromParts(...)");
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
    }

    /**
     * 電話アプリを起動するIntentを生成
     */
    public final Intent dialIntent(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // DIAL only fills in the number in a dialer; it does not place the call. The chooser with
        // an empty title lets the user pick among installed dialer apps.
        Intent intent = Intent.createChooser(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber)), "");
        Intrinsics.checkNotNullExpressionValue(intent, "createChooser(...)");
        return intent;
    }

    /**
     * アプリストアのアプリページを開くインテントを生成（ストアアプリが無ければWeb版）
     */
    public final Intent storeIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intrinsics.checkNotNullExpressionValue(marketUri, "parse(...)");
        Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
        // The market: scheme is preferred when some installed activity can handle it; otherwise
        // the method falls back to the web page for the same package id.
        if (IntentResolverKt.isResolvable(marketIntent, packageManager)) {
            return marketIntent;
        }

        Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intrinsics.checkNotNullExpressionValue(webUri, "parse(...)");
        return new Intent("android.intent.action.VIEW", webUri);
    }

    /**
     * 位置情報設定画面へのIntentを生成
     */
    public final Intent locationSettingsIntent() {
        // This needs no Context because the location settings screen applies to the whole device,
        // not to one app.
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
