/*
 * Immutable value holding two optional captions, for the home and more buttons, plus a colour int.
 * Moshi builds it through ButtonCaptionsJsonAdapter, using the JSON keys on the constructor
 * parameters. copy, equals, hashCode and toString all cover the same three fields.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.model.HexColor;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ButtonCaptions
   {
   private final @Nullable String home;
   private final @Nullable String more;
   /**
    * Read and written through the HexColor-qualified adapter, so its JSON form is whatever that
    * adapter produces; inside this class it is only a plain int.
    */
   private final int color;


   public ButtonCaptions(@Json(name = "startseite") @Nullable String home,
                         @Json(name = "weitere") @Nullable String more,
                         @HexColor @Json(name = "farbe") int color)
      {
      this.home=home;
      this.more=more;
      this.color=color;
      }

   public final int getColor()
      {
      return this.color;
      }

   public final @Nullable String getHome()
      {
      return this.home;
      }

   public final @Nullable String getMore()
      {
      return this.more;
      }

   /**
    * Returns a new instance built only from the arguments, without reading any field of this one.
    */
   public final ButtonCaptions copy(@Json(name = "startseite") @Nullable String home,
                                    @Json(name = "weitere") @Nullable String more,
                                    @HexColor @Json(name = "farbe") int color)
      {
      return new ButtonCaptions(home,more,color);
      }

   @Override
   public boolean equals(@Nullable Object other)
      {
      if(this==other) return true;
      if(!(other instanceof ButtonCaptions)) return false;

      ButtonCaptions buttonCaptions=(ButtonCaptions)other;

      if(!Intrinsics.areEqual(this.home,buttonCaptions.home)) return false;
      if(!Intrinsics.areEqual(this.more,buttonCaptions.more)) return false;
      return this.color==buttonCaptions.color;
      }

   @Override
   public int hashCode()
      {
      int homeHashCode=this.home==null ? 0 : this.home.hashCode();
      int moreHashCode=this.more==null ? 0 : this.more.hashCode();
      // Null captions hash to 0; for example, both captions null and colour 5 give (0 * 31 + 0) *
      // 31 + 5 = 5.
      return((homeHashCode * 31 + moreHashCode) * 31 + Integer.hashCode(this.color));
      }

   @Override
   public String toString()
      {
      return"ButtonCaptions(home="+this.home+", more="+this.more+", color="+this.color+")";
      }
   }
