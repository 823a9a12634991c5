/*
 * A mutable holder for a user's basic profile (names, email, status, social media account, image)
 * that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order: first name, last name, email, status ordinal, then
 * the social media account. The user image is not part of that order, so a copy rebuilt from a
 * parcel has a null image.
 */
package eu.syrelio.api.model.signup;

import android.os.Parcel;
import android.os.Parcelable;

import eu.syrelio.api.model.order.UserStatus;

public class UserBasicData implements Parcelable {
    /**
     * Android uses this factory to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UserBasicData> CREATOR = new Creator<UserBasicData>() {
        @Override
        public UserBasicData createFromParcel(Parcel parcel) {
            return new UserBasicData(parcel);
        }

        @Override
        public UserBasicData[] newArray(int i) {
            return new UserBasicData[i];
        }
    };
    private UserStatus mCondition;
    private String mEmail;
    private String mFirstName;
    private String mLastName;
    private SocialMediaAccountData mSocialMediaAccountData;
    private String mUserImage;

    /**
     * Reads in the exact order writeToParcel writes. The status comes back as an index into
     * UserStatus.values(), so both sides need the same enum order, and an index outside that range
     * throws ArrayIndexOutOfBoundsException.
     */
    protected UserBasicData(final Parcel parcel) {
        mFirstName = parcel.readString();
        mLastName = parcel.readString();
        mEmail = parcel.readString();
        mCondition = UserStatus.values()[parcel.readInt()];
        mSocialMediaAccountData = parcel.readParcelable(SocialMediaAccountData.class.getClassLoader());
    }

    public UserBasicData() {
    }

    public UserStatus getCondition() {
        return mCondition;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLastName() {
        return mLastName;
    }

    public SocialMediaAccountData getSocialMediaAccountData() {
        return mSocialMediaAccountData;
    }

    /**
     * The user's id at the social login provider: the id of the social media account, or null
     * without one.
     */
    public String getSocialUserId() {
        return mSocialMediaAccountData == null ? null : mSocialMediaAccountData.getID();
    }

    public String getUserImage() {
        return mUserImage;
    }

    public void setCondition(final UserStatus uesrStatus) {
        mCondition = uesrStatus;
    }

    public void setEmail(final String email) {
        mEmail = email;
    }

    public void setFirstName(final String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(final String lastName) {
        mLastName = lastName;
    }

    public void setSocialMediaAccountData(final SocialMediaAccountData socialMediaAccountData) {
        mSocialMediaAccountData = socialMediaAccountData;
    }

    public void setUserImage(final String userImage) {
        mUserImage = userImage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int integer) {
        parcel.writeString(mFirstName);
        parcel.writeString(mLastName);
        parcel.writeString(mEmail);
        // A null status is written as NONE, so a parcelled copy never has a null status and reads
        // back as NONE.
        if (mCondition != null) {
            parcel.writeInt(mCondition.ordinal());
        } else {
            parcel.writeInt(UserStatus.NONE.ordinal());
        }
        // The account is written with the same flags; the constructor reads it with that class's
        // loader, and a null account comes back as null.
        parcel.writeParcelable(mSocialMediaAccountData, integer);
    }
}
