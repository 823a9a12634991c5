/*
 * Posts a system notification for a parsed PushData. show drops background-only pushes while the
 * app is in front, then picks a channel, tag and id from the action. It turns the expiry date into
 * a timeout, attaches a tap intent from buildContentIntent, and posts directly or hands off to
 * ImageNotification when an image URL is present. Order-related actions share one notification id
 * and are told apart by tag.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.core.DrawableIds;
import app.core.ResourceIds;
import app.phone.format.ContextHandler;
import app.ui.ForegroundCheckKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.dialog.PushData;
import eu.syrelio.api.model.dialog.PushType;
import eu.syrelio.features.maps.MapsActivity;

import kotlin.collections.SetsKt;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Displays push notifications.
 */
public final class PushNotifier {
    /**
     * constructor
     *
     * @param context                    context
     * @param notificationChannelManager manager to hold notification channels
     */
    public PushNotifier(Context context, ContextHandler notificationChannelManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationChannelManager, "notificationChannelManager");
        this.context = context;
        this.channelManager = notificationChannelManager;
    }

    /**
     * Picks the screen opened on tap from the action. SHOW_DIALOG and any other action fall back
     * to the base intent, and an unrecognised action is also reported to Crashlytics.
     */
    private final PendingIntent buildContentIntent(PushData pushData) {
        String parameter = pushData.getParameter();
        String str = pushData.getMbaccount();
        Integer idParsed = StringsKt.toIntOrNull(pushData.getId());
        // A numeric id is used as is, otherwise its String hashCode: "42" gives 42 and "abc" gives
        // 96354. This is the same derivation show uses for dialog pushes.
        int id = idParsed != null ? idParsed.intValue() : pushData.getId().hashCode();

        Intent intentFromFactory;

        PushType pushType = pushData.getAction();
        switch (pushType) {
            case UPDATE_ORDER:
                // UPDATE_ORDER, ORDER_DETAIL and RATE_ORDER pass the parameter to the intent
                // factory. If it is null, checkNotNull throws a NullPointerException.
                Intrinsics.checkNotNull(parameter);
                intentFromFactory = MapsActivity.intentFactory.createOrderIntent(this.context, parameter);
                break;
            case PAY:
                intentFromFactory = MapsActivity.intentFactory.createPaymentIntent(this.context);
                break;
            case ORDER_DETAIL:
                Intrinsics.checkNotNull(parameter);
                intentFromFactory = MapsActivity.intentFactory.createOrderHistoryIntent(this.context, parameter);
                break;
            case RATE_ORDER:
                Intrinsics.checkNotNull(parameter);
                intentFromFactory = MapsActivity.IntentFactory.createRatingIntentDefaults(MapsActivity.intentFactory, context, parameter, false, 4, null);
                break;
            case SHOW_DIALOG:
                intentFromFactory = null;
                break;
            default:
                intentFromFactory = null;
                FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Unknown type " + pushData.getAction()));
                break;
        }
        Intent intentNotNull = intentFromFactory == null ? MapsActivity.intentFactory.createBaseIntent(context) : intentFromFactory;

        // The account from the push is carried as the "user_id" extra on whichever intent was
        // chosen.
        Intent contentIntent = intentNotNull.putExtra("user_id", str);
        Intrinsics.checkNotNullExpressionValue(contentIntent, "putExtra(...)");
        // The flags are FLAG_CANCEL_CURRENT and FLAG_IMMUTABLE, so an earlier PendingIntent with
        // the same id-derived request code is replaced by this one and its extras.
        return PendingIntent.getActivity(context, id, contentIntent, 335544320);
    }

    /**
     * display push notification
     *
     * @param pushData parsed data from message
     */
    public final void show(PushData pushData) {
        Intrinsics.checkNotNullParameter(pushData, "pushData");
        if (pushData.isBackgroundOnly() && ForegroundCheckKt.isAppInForeground(this.context)) {
            return;
        }
        NotificationManager notificationManager = ContextCompat.getSystemService(this.context, NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        // Notifications posted to a channel that does not exist are not shown, so channels are
        // ensured before building.
        this.channelManager.ensureChannels(notificationManager);

        String channelId;
        PushType type = pushData.getAction();
        // Any action outside these five throws NoWhenBranchMatchedException before anything is
        // posted.
        switch (type) {
            case UPDATE_ORDER:
            case PAY:
            case ORDER_DETAIL:
                channelId = ContextHandler.channelIds.orderChannelId();
                break;
            case RATE_ORDER:
                channelId = ContextHandler.channelIds.rateChannelId();
                break;
            case SHOW_DIALOG:
                channelId = ContextHandler.channelIds.dialogChannelId();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        int notificationId;
        String pushTag;
        boolean isNotificationTypeFirebase = SetsKt.setOf(new PushType[]{PushType.UPDATE_ORDER, PushType.RATE_ORDER, PushType.ORDER_DETAIL, PushType.PAY}).contains(pushData.getAction());
        // Order-related actions use the parameter as tag, or the push id if the parameter is
        // missing, together with the fixed orderNotificationId. A newer push with the same tag
        // therefore takes the place of the older one. SHOW_DIALOG pushes use their id as tag and a
        // number derived from it.
        if (isNotificationTypeFirebase) {
            pushTag = pushData.getParameter();
            if (pushTag == null)
                pushTag = pushData.getId();
            notificationId = ResourceIds.orderNotificationId; // use resourceId as notificationId for those notification types
        } else {
            pushTag = pushData.getId();
            var id = pushData.getId();
            var idParsed = StringsKt.toIntOrNull(id);
            notificationId = idParsed != null ? idParsed : id.hashCode();
        }

        if (isNotificationTypeFirebase) {
            // Removes the earlier notification for this tag immediately, so an image push does not
            // leave stale content visible during its one-second delay.
            notificationManager.cancel(pushTag, ResourceIds.orderNotificationId);
        }

        PendingIntent intent = buildContentIntent(pushData);

        Long timeoutMillis;
        OffsetDateTime date = pushData.getExpireDate();
        if (date != null) {
            // The remaining lifetime in milliseconds. It is negative once the expiry has passed.
            timeoutMillis = (long) OffsetDateTime.now().until(date, ChronoUnit.MILLIS);
        } else {
            timeoutMillis = null;
        }

        var builder = new Notification.Builder(this.context, channelId)
                .setSmallIcon(DrawableIds.notificationIcon)
                .setContentTitle(pushData.getTitle())
                .setContentText(pushData.getText());

        if (timeoutMillis != null) {
            long timeout = timeoutMillis + 0L;
            // The timeout never drops below 60 seconds. 10 s remaining gives 60000 ms, an expiry
            // already past also gives 60000, and 5 minutes remaining gives 300000.
            builder.setTimeoutAfter(Math.max(TimeUnit.SECONDS.toMillis(60L), timeout));
        }

        var notificationBuilder = builder.setAutoCancel(true)
                .setStyle(new Notification.BigTextStyle())
                .setContentIntent(intent);
        Intrinsics.checkNotNullExpressionValue(notificationBuilder, "setContentIntent(...)");

        String image = pushData.getImage();
        if (image == null) {
            Notification notification = notificationBuilder.build();
            Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
            notificationManager.notify(pushTag, notificationId, notification);
        } else {
            // ImageNotification posts the notification itself, after one second unless the image
            // loads sooner.
            new ImageNotification(this.context, pushTag, notificationId).showWithImage(notificationManager, notificationBuilder, image);
        }
    }

    private final Context context;
    private final ContextHandler channelManager;
}
