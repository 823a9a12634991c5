/*
 * Immutable value describing a received push message: its id and PushType action, optional texts,
 * image, account, expiry time and whether it is handled only in the background. The constructor
 * rejects a null id or action through the Kotlin intrinsic checks, while the other object fields
 * may be null. equals, hashCode and toString all cover the same nine fields, so two instances
 * built from equal values behave as the same key in maps and sets.
 */
package eu.syrelio.api.model.dialog;

import java.time.OffsetDateTime;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PushData
   {
   private final PushType action;
   private final String id;
   private final @Nullable String image;
   private final boolean backgroundOnly;
   private final @Nullable String mbaccount;
   private final @Nullable String parameter;
   private final @Nullable OffsetDateTime expireDate;
   private final @Nullable String text;
   private final @Nullable String title;


   public PushData(final String id,
                   final PushType action,
                   final String parameter,
                   final String title,
                   final String text,
                   final String image,
                   final String mbaccount,
                   @Nullable final OffsetDateTime expireDate,
                   final boolean backgroundOnly)
      {
      // These checks throw NullPointerException at once on a null id or action, which is why
      // hashCode can call id.hashCode() and action.hashCode() without null checks.
      Intrinsics.checkNotNullParameter(id,"id");
      Intrinsics.checkNotNullParameter(action,"action");
      this.id=id;
      this.action=action;
      this.parameter=parameter;
      this.title=title;
      this.text=text;
      this.image=image;
      this.mbaccount=mbaccount;
      this.expireDate=expireDate;
      this.backgroundOnly=backgroundOnly;
      }

   public final PushType getAction()
      {
      return this.action;
      }

   public final boolean isBackgroundOnly()
      {
      return this.backgroundOnly;
      }

   public final OffsetDateTime getExpireDate()
      {
      return expireDate;
      }

   public final String getId()
      {
      return this.id;
      }

   public final String getImage()
      {
      return this.image;
      }

   @Override
   public boolean equals(final Object other)
      {
      if(this==other) return true;
      if(!(other instanceof PushData)) return false;

      PushData pushData=(PushData)other;

      if(!Intrinsics.areEqual(this.id,pushData.id)) return false;
      // Enum constants are singletons, so comparing identity is enough for action.
      if(this.action!=pushData.action) return false;
      if(!Intrinsics.areEqual(this.parameter,pushData.parameter)) return false;
      if(!Intrinsics.areEqual(this.title,pushData.title)) return false;
      if(!Intrinsics.areEqual(this.text,pushData.text)) return false;
      if(!Intrinsics.areEqual(this.image,pushData.image)) return false;
      if(!Intrinsics.areEqual(this.mbaccount,pushData.mbaccount)) return false;
      // OffsetDateTime equality compares both the local date-time and the offset, so the same
      // instant written with two different offsets counts as unequal.
      if(!Intrinsics.areEqual(this.expireDate,pushData.expireDate)) return false;
      return this.backgroundOnly==pushData.backgroundOnly;
      }

   public final String getMbaccount()
      {
      return this.mbaccount;
      }

   public final @Nullable String getParameter()
      {
      return this.parameter;
      }

   public final @Nullable String getText()
      {
      return this.text;
      }

   @Override
   public int hashCode()
      {
      // Null optional fields contribute 0. Each field is folded in as result * 31 + hash, in the
      // order equals compares them, ending with Boolean.hashCode, which gives 1231 for true and
      // 1237 for false. For example, with id hash 1 and action hash 2, the chain starts at 1 * 31
      // + 2 = 33.
      int parameterHashCode=this.parameter==null ? 0 : this.parameter.hashCode();
      int titleHashCode=this.title==null ? 0 : this.title.hashCode();
      int textHashCode=this.text==null ? 0 : this.text.hashCode();
      int imageHashCode=this.image==null ? 0 : this.image.hashCode();
      int mbaccountHashCode=this.mbaccount==null ? 0 : this.mbaccount.hashCode();
      int expireDateHashCode=this.expireDate==null ? 0 : this.expireDate.hashCode();
      return(((((((this.id.hashCode() * 31 + this.action.hashCode()) * 31 + parameterHashCode) * 31 +
            titleHashCode) *
            31 + textHashCode) * 31 + imageHashCode) * 31 + mbaccountHashCode) * 31 +
            expireDateHashCode) *
            31 +
            Boolean.hashCode(this.backgroundOnly);
      }

   public final @Nullable String getTitle()
      {
      return this.title;
      }

   @Override
   public String toString()
      {
      return "PushData(id="+this.id+
            ", action="+this.action+
            ", parameter="+this.parameter+
            ", title="+this.title+
            ", text="+this.text+
            ", image="+this.image+
            ", mbaccount="+this.mbaccount+
            ", expireDate="+this.expireDate+
            ", backgroundOnly="+this.backgroundOnly+")";
      }
   }
