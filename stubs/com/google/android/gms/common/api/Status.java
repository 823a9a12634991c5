// Stand-in for Google Play services' Status (com.google.android.gms:play-services-basement): the
// outcome of a Play services call, with an optional PendingIntent that resolves it.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status RESULT_SUCCESS = new Status(CommonStatusCodes.SUCCESS);
    public static final Status RESULT_TIMEOUT = new Status(CommonStatusCodes.TIMEOUT);
    public static final Status RESULT_CANCELED = new Status(CommonStatusCodes.CANCELED);

    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public boolean isSuccess() {
        return statusCode <= CommonStatusCodes.SUCCESS;
    }

    public boolean isCanceled() {
        return statusCode == CommonStatusCodes.CANCELED;
    }

    public boolean isInterrupted() {
        return statusCode == CommonStatusCodes.INTERRUPTED;
    }

    public Status getStatus() {
        return this;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution != null) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public String toString() {
        String message = statusMessage != null ? statusMessage : CommonStatusCodes.getStatusCodeString(statusCode);
        return "Status{statusCode=" + message + ", resolution=" + resolution + "}";
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Status)) {
            return false;
        }
        Status that = (Status) other;
        return statusCode == that.statusCode
                && (statusMessage == null ? that.statusMessage == null : statusMessage.equals(that.statusMessage))
                && (resolution == null ? that.resolution == null : resolution.equals(that.resolution));
    }

    @Override
    public int hashCode() {
        int result = statusCode;
        result = 31 * result + (statusMessage != null ? statusMessage.hashCode() : 0);
        result = 31 * result + (resolution != null ? resolution.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the code, the message and the intent in that order, and CREATOR reads them back in
     * the same order. Play services' Status uses its own safe-parcel layout, so a parcel from one
     * can't be read by the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(statusMessage);
        dest.writeParcelable(resolution, flags);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            int code = source.readInt();
            String message = source.readString();
            PendingIntent intent = source.readParcelable(PendingIntent.class.getClassLoader());
            return new Status(code, message, intent);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
