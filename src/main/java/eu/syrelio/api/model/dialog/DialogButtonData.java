/*
 * Holds the captions for up to three dialog buttons (yes, no, later), filled from JSON through the
 * Moshi field names or rebuilt from a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package eu.syrelio.api.model.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class DialogButtonData implements Parcelable
   {
   @Json(name = "yes")
   private String mYes;

   @Json(name = "no")
   private String mNo;

   @Json(name = "later")
   private String mLater;

   /**
    * Lets Android recreate instances and arrays from a Parcel by delegating to the protected
    * Parcel constructor.
    */
   public static final Creator<DialogButtonData> CREATOR = new Creator<>()
   {
   @Override
   public DialogButtonData createFromParcel(final Parcel in)
      {
      return new DialogButtonData(in);
      }

   @Override
   public DialogButtonData[] newArray(final int size)
      {
      return new DialogButtonData[size];
      }
   };

   @SuppressWarnings("unused")
   public DialogButtonData()
      {
      }

   protected DialogButtonData(final Parcel in)
      {
      // Reads in exactly the order writeToParcel writes (yes, no, later); changing one side alone
      // would shuffle the captions between buttons.
      mYes=in.readString();
      mNo=in.readString();
      mLater=in.readString();
      }

   public String getLater()
      {
      return mLater;
      }

   public String getNo()
      {
      return mNo;
      }

   public String getYes()
      {
      return mYes;
      }

   @Override
   public int describeContents()
      {
      return 0;
      }

   @Override
   public void writeToParcel(final Parcel parcel, final int i)
      {
      parcel.writeString(mYes);
      parcel.writeString(mNo);
      parcel.writeString(mLater);
      }
   }
