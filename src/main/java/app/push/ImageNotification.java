/*
 * Posts a notification whose large icon is a circle-cropped bitmap loaded with Glide from a URL,
 * and keeps the image-less version as a fallback. showWithImage starts the load and also schedules
 * the plain notification one second later on the main thread. If the bitmap arrives first, that
 * delayed post is removed and only the image version appears. Once the plain version is shown, a
 * broadcast receiver listens for its dismissal and stops the load. A bitmap that arrives later
 * reposts under the same tag and id.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.Glide;
import timber.log.Timber;
import com.bumptech.glide.request.transition.Transition;

public final class ImageNotification {
    public ImageNotification(Context context, String tag, int notificationId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.context = context;
        this.tag = tag;
        this.notificationId = notificationId;
        this.handler = new Handler(Looper.getMainLooper());
        // The action embeds the package name and notification id, so dismissal broadcasts for
        // different ids do not match each other's receivers.
        this.cancelAction = context.getPackageName() + ".cancel_notification/" + notificationId;
    }

    /**
     * Static accessors that the local and anonymous classes below use to reach this instance's
     * private members.
     */
    public static final void accessClearPendingCallbacks(ImageNotification imageNotification) {
        imageNotification.clearPendingCallbacks();
    }

    public static final Context accessContext(ImageNotification imageNotification) {
        return imageNotification.context;
    }

    public static final int accessNotificationId(ImageNotification imageNotification) {
        return imageNotification.notificationId;
    }

    public static final String accessTag(ImageNotification imageNotification) {
        return imageNotification.tag;
    }

    public final void showWithImage(NotificationManager notificationManager, Notification.Builder builder, String url) {
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(builder, "notificationBuilder");
        Intrinsics.checkNotNullParameter(url, "image");

        // The delete intent fires cancelAction when the user dismisses the notification. This
        // image-less build is what the delayed runnable posts while the bitmap is still loading.
        Notification notification = builder.setDeleteIntent(createCancelIntent()).build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");

        // Shows the notification again with the loaded bitmap as large icon.
        final class OnBitmapLoaded extends Lambda implements Function1 {
            private final Notification.Builder notificationBuilder;
            private final NotificationManager manager;

            OnBitmapLoaded(Notification.Builder notificationBuilder, NotificationManager manager) {
                super(1);
                this.notificationBuilder = notificationBuilder;
                this.manager = manager;
            }

            /**
             * Removes the pending delayed post so the plain copy cannot appear after the image
             * one, and drops the dismissal receiver because no load is left to cancel. It then
             * reposts under the same tag and id, so the system replaces the entry rather than
             * adding one.
             */
            public final void onLoaded(Bitmap resource) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                ImageNotification.accessClearPendingCallbacks(ImageNotification.this);
                ImageNotification.this.unregisterCancelReceiver();
                // setOnlyAlertOnce keeps the replacement from alerting a second time if the plain
                // copy is already showing.
                Notification loadedNotification = this.notificationBuilder.setLargeIcon(resource).setOnlyAlertOnce(true).build();
                Intrinsics.checkNotNullExpressionValue(loadedNotification, "build(...)");
                this.manager.notify(ImageNotification.accessTag(ImageNotification.this), ImageNotification.accessNotificationId(ImageNotification.this), loadedNotification);
            }

            @Override
            public Object invoke(Object o) {
                onLoaded((Bitmap) o);
                return Unit.INSTANCE;
            }
        }

        IconTarget target = new IconTarget(this.context, new OnBitmapLoaded(builder, notificationManager));

        final class Runnable implements java.lang.Runnable {
            private final IconTarget iconTarget;
            private final Notification notification;
            private final ImageNotification imageNotification;

            public Runnable(IconTarget iconTarget, Notification notification, ImageNotification imageNotification) {
                this.iconTarget = iconTarget;
                this.notification = notification;
                this.imageNotification = imageNotification;
            }

            @Override
            public final void run() {
                // The receiver is registered only at this point, once the plain copy is visible
                // and can be dismissed. If the image wins the race, the unregister in onLoaded is
                // a no-op.
                this.imageNotification.registerCancelReceiver(this.iconTarget, this.imageNotification.cancelAction);
                notificationManager.notify(ImageNotification.accessTag(this.imageNotification), ImageNotification.accessNotificationId(this.imageNotification), this.notification);
            }
        }

        Runnable runnable = new Runnable(target, notification, this);
        // Example: a bitmap ready after 400 ms cancels this post, so the user sees only the image
        // notification. A bitmap ready after 3 s finds the plain copy already shown and replaces
        // it.
        this.handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1L));
        Glide.with(this.context).asBitmap().load(url).dontAnimate().circleCrop().into(target);
    }

    private final void clearPendingCallbacks() {
        Timber.d("Clear post notification message");
        // Passing null removes every callback and message on this handler. The handler belongs to
        // this instance, so only its own delayed post is affected.
        this.handler.removeCallbacksAndMessages(null);
    }

    private final PendingIntent createCancelIntent() {
        // The request code is notificationId and the flags are FLAG_UPDATE_CURRENT and
        // FLAG_IMMUTABLE, so an existing PendingIntent for the same id is updated rather than
        // duplicated. setPackage restricts delivery to this app.
        return PendingIntent.getBroadcast(this.context, this.notificationId, new Intent(this.cancelAction).setPackage(this.context.getPackageName()), 201326592);
    }

    /**
     * When the dismissal broadcast arrives, the receiver clears the Glide target, which cancels
     * the load so no bitmap reposts a notification the user has dismissed. It then unregisters
     * itself.
     */
    private final void registerCancelReceiver(IconTarget iconTarget, String str) {
        // Stops the image load once the notification is dismissed.
        BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                Intrinsics.checkNotNullParameter(context2, "context2");
                Timber.d("Cancelled - Clear load for image");
                Glide.with(ImageNotification.accessContext(ImageNotification.this)).clear(iconTarget);
                ImageNotification.this.unregisterCancelReceiver();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(str);
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so other apps cannot deliver this action
        // to the receiver.
        ContextCompat.registerReceiver(this.context, cancelReceiver, intentFilter, 4);
        this.cancelReceiver = cancelReceiver;
    }

    /**
     * Because of the null check, a second call is harmless, for example onLoaded running after the
     * cancel receiver has already unregistered itself.
     */
    private final void unregisterCancelReceiver() {
        if (this.cancelReceiver != null) {
            this.context.unregisterReceiver(this.cancelReceiver);
            this.cancelReceiver = null;
        }
    }

    private final Context context;
    private final int notificationId;
    private final String tag;
    private final Handler handler;
    private final String cancelAction;
    private BroadcastReceiver cancelReceiver;

    private static final class IconTarget extends CustomTarget {
        private final Function1 onLoaded;

        public IconTarget(Context context, Function1 loadingDone) {
            super(context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width), context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height));
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(loadingDone, "loadingDone");
            this.onLoaded = loadingDone;
        }

        @Override
        public void onResourceReady(Object object, Transition transition) {
            deliverBitmap((Bitmap) object, transition);
        }

        /**
         * The target displays nothing itself, so there is nothing to release when Glide clears it.
         */
        @Override
        public void onLoadCleared(Drawable drawable) {
        }

        public void deliverBitmap(Bitmap resource, Transition transition) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            this.onLoaded.invoke(resource);
        }
    }
}
