/*
 * Carries the values of a dialog request that may arrive by push payload, deep link or JSON, and
 * moves them between Android components as a Parcelable. The Bundle and Uri constructors both go
 * through the Function1 constructor, which pulls each field by its string key. The Parcel
 * constructor and writeToParcel mirror one field order that also includes the show flag and the
 * nested button data.
 */
package eu.syrelio.api.model.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.functions.Function1;

/**
 * All values which could be transmitted via push notification or deepLink
 */

public class DialogData implements Parcelable
   {
   @Json(name = "action")
   private String mAction;

   /**
    * Nested captions object; only JSON or a Parcel fill it, the key-lookup constructors never do.
    */
   @Json(name = "buttons")
   private DialogButtonData mDialogButtonData;

   /**
    * Kept as the raw string; no getter exposes it, but it still travels through the Parcel.
    */
   @Json(name = "expire_date")
   private String mExpireDateString;

   @Json(name = "id")
   private String mID;

   @Json(name = "image")
   private String mImage;

   @Json(name = "order_id")
   private String mOrderID;

   @Json(name = "parameter")
   private String mParameter;

   @Json(name = "show_dialog")
   private boolean mShowDialog;

   @SuppressWarnings("unused")
   @Json(name = "text")
   private String mText;

   @SuppressWarnings("unused")
   @Json(name = "title")
   private String mTitle;

   public static final Creator<DialogData> CREATOR = new Creator<>()
   {
   @Override
   public DialogData createFromParcel(final Parcel in)
      {
      return new DialogData(in);
      }

   @Override
   public DialogData[] newArray(final int size)
      {
      return new DialogData[size];
      }
   };

   @SuppressWarnings("unused")
   public DialogData()
      {
      }

   /**
    * Looks up each key through the supplied function, so an absent key gives whatever the function
    * returns for it: null for a missing Bundle entry or Uri query parameter. mShowDialog and
    * mDialogButtonData are not read here and stay false and null.
    */
   public DialogData(final Function1<String, String> getString)
      {
      mAction=getString.invoke("action");
      mExpireDateString=getString.invoke("expire_date");
      mID=getString.invoke("id");
      mText=getString.invoke("text");
      mImage=getString.invoke("image");
      mOrderID=getString.invoke("order_id");
      mTitle=getString.invoke("title");
      mParameter=getString.invoke("parameter");
      }

   public DialogData(final Bundle bundle)
      {
      this(key -> readBundleString(bundle, key));
      }

   public DialogData(final Uri uri)
      {
      this(uri::getQueryParameter);
      }

   protected DialogData(final Parcel in)
      {
      mID=in.readString();
      mAction=in.readString();
      mExpireDateString=in.readString();
      mParameter=in.readString();
      mOrderID=in.readString();
      // The boolean travels as one byte: writeToParcel stores 1 or 0, and any non-zero byte reads
      // back as true.
      mShowDialog=in.readByte()!=0;
      mImage=in.readString();
      mTitle=in.readString();
      mText=in.readString();
      // The nested object comes last, matching writeParcelable at the end of writeToParcel; its
      // class loader is passed so the DialogButtonData creator can be found.
      mDialogButtonData=in.readParcelable(DialogButtonData.class.getClassLoader());
      }

   private static String readBundleString(final Bundle bundle, final String key)
      {
      return bundle.getString(key);
      }

   public String getAction()
      {
      return mAction;
      }

   public DialogButtonData getButtonData()
      {
      return mDialogButtonData;
      }

   @Override
   public int describeContents()
      {
      return 0;
      }

   public String getID()
      {
      return mID;
      }

   public String getImage()
      {
      return mImage;
      }

   public String getOrderID()
      {
      return mOrderID;
      }

   public String getParameter()
      {
      return mParameter;
      }

   public String getText()
      {
      return mText;
      }

   public String getTitle()
      {
      return mTitle;
      }

   public boolean isShowDialog()
      {
      return mShowDialog;
      }

   @Override
   public void writeToParcel(final Parcel parcel, final int i)
      {
      parcel.writeString(mID);
      parcel.writeString(mAction);
      parcel.writeString(mExpireDateString);
      parcel.writeString(mParameter);
      parcel.writeString(mOrderID);
      parcel.writeByte((byte)(mShowDialog ? 1 : 0));
      parcel.writeString(mImage);
      parcel.writeString(mTitle);
      parcel.writeString(mText);
      parcel.writeParcelable(mDialogButtonData,i);
      }
   }
