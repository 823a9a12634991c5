package eu.syrelio.api.model.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class SocialMediaAccountData implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<SocialMediaAccountData> CREATOR = new Parcelable.Creator<SocialMediaAccountData>() {
        @Override
        public SocialMediaAccountData createFromParcel(final Parcel source) {
            return new SocialMediaAccountData(source);
        }

        @Override
        public SocialMediaAccountData[] newArray(final int size) {
            return new SocialMediaAccountData[size];
        }
    };

    /**
     * Possible values for mType, set through setType. Nothing in this class checks that the value
     * is one of them.
     */
    public static final String TYPE_GOOGLE = "GOOGLE";
    public static final String TYPE_FACEBOOK = "FACEBOOK";
    public static final String TYPE_AMAZON = "AMAZON";

    @Json(name="id")
    private String mID;

    @Json(name="typ")
    private String mType;

    /**
     * Excluded from the JSON mapping only if the reflective adapter is configured to do so.
     * Otherwise it is serialized as mSocialMediaToken.
     */
    private String mSocialMediaToken;

    private String mCallbackUrl;

    public SocialMediaAccountData() {
    }

    /**
     * Reads the fields in the order id, type, token, callback URL, mirroring writeToParcel. Any
     * change in order would assign values to the wrong fields.
     */
    protected SocialMediaAccountData(final Parcel parcel) {
        this.mID = parcel.readString();
        this.mType = parcel.readString();
        this.mSocialMediaToken = parcel.readString();
        this.mCallbackUrl = parcel.readString();
    }

    public String getCallbackUrl() {
        return this.mCallbackUrl;
    }

    public String getID() {
        return this.mID;
    }

    public String getSocialMediaToken() {
        return this.mSocialMediaToken;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents contain no file descriptors.
        return 0;
    }

    public String getType() {
        return mType;
    }

    public void setCallbackUrl(final String callbackUrl) {
        this.mCallbackUrl = callbackUrl;
    }

    public void setID(final String ID) {
        this.mID = ID;
    }

    public void setSocialMediaToken(final String socialMediaToken) {
        this.mSocialMediaToken = socialMediaToken;
    }

    public void setType(final String type) {
        this.mType = type;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.mID);
        dest.writeString(this.mType);
        dest.writeString(this.mSocialMediaToken);
        dest.writeString(this.mCallbackUrl);
    }
}
