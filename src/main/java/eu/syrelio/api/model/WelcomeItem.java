/*
 * Carries an image resource id and a title for one welcome entry so it can be passed between
 * Android components as a Parcelable; only the title carries an explicit JSON name. The parcel
 * constructor must read the int and then the string, in the same order writeToParcel writes them,
 * or each field would be read from the wrong position.
 */
package eu.syrelio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class WelcomeItem implements Parcelable {
    public static final Creator<WelcomeItem> CREATOR = new Creator<WelcomeItem>() {
        @Override
        public WelcomeItem createFromParcel(Parcel source) {
            return new WelcomeItem(source);
        }

        @Override
        public WelcomeItem[] newArray(int size) {
            return new WelcomeItem[size];
        }
    };

    private int mImageRes;
    @Json(name = "title") private String mTitle;

    public WelcomeItem() {
    }

    protected WelcomeItem(Parcel in) {
        mImageRes = in.readInt();
        mTitle = in.readString();
    }

    public int getImageRes() {
        return mImageRes;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setImageRes(int imageRes) {
        mImageRes = imageRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mImageRes);
        dest.writeString(mTitle);
    }
}
