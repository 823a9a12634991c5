/*
 * Moshi adapter that reads and writes ButtonCaptions as a JSON object with the keys startseite,
 * weitere and farbe. The two captions share a nullable String adapter. The colour goes through an
 * int adapter qualified by HexColor, obtained by passing a HexColorAnnotation instance as the
 * qualifier. On reading, the colour is required, while the captions may be absent or null.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonCaptionsJsonAdapter extends JsonAdapter
   {
   private final JsonReader.Options options;
   private final JsonAdapter nullableStringAdapter;
   private final JsonAdapter intAtHexColorAdapter;

   public ButtonCaptionsJsonAdapter(Moshi moshi)
      {
      super();
      Intrinsics.checkNotNullParameter(moshi,"moshi");
      JsonReader.Options options=JsonReader.Options.of("startseite","weitere","farbe");
      Intrinsics.checkNotNullExpressionValue(options,"of(...)");
      this.options=options;
      JsonAdapter nullableStringAdapterLocal=moshi.adapter(String.class,SetsKt.emptySet(),"home");
      Intrinsics.checkNotNullExpressionValue(nullableStringAdapterLocal,"adapter(...)");
      nullableStringAdapter=nullableStringAdapterLocal;
      // Moshi matches qualifiers by annotation equality, so this instance must equal the HexColor
      // on the property for the adapter registered under HexColor to be chosen. If no such adapter
      // is registered, this lookup throws while the adapter is being built.
      JsonAdapter intAtHexColorAdapterLocal=moshi.adapter(Integer.TYPE,SetsKt.setOf(new HexColorAnnotation()),"color");
      Intrinsics.checkNotNullExpressionValue(intAtHexColorAdapterLocal,"adapter(...)");
      intAtHexColorAdapter=intAtHexColorAdapterLocal;
      }

   @Override
   public void toJson(final JsonWriter writer,final Object data) throws IOException
      {
      this.writeCaptions(writer,(ButtonCaptions)data);
      }

   @Override
   public ButtonCaptions fromJson(final JsonReader reader) throws IOException
      {
      Intrinsics.checkNotNullParameter(reader,"reader");

      String s=null;
      String s1=null;
      Integer i=null;
      reader.beginObject();
      while(reader.hasNext())
         {
         // The indices follow the options order: 0 startseite, 1 weitere, 2 farbe. Other keys are
         // skipped with their value, and a repeated key keeps its last value.
         switch(reader.selectName(options))
            {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               s=(String)nullableStringAdapter.fromJson(reader);
               break;
            case 1:
               s1=(String)nullableStringAdapter.fromJson(reader);
               break;
            case 2:
               // An explicit null colour fails at once; this last case needs no break because no
               // case follows it.
               i=(Integer)intAtHexColorAdapter.fromJson(reader);
               if(i==null)
                  {
                  throw Util.unexpectedNull("color","farbe",reader);
                  }
            }
         }
      reader.endObject();
      // A missing farbe key leaves i null and ends in missingProperty, while absent captions
      // simply stay null.
      if(i!=null)
         {
         return new ButtonCaptions(s,s1,i.intValue());
         }
      throw Util.missingProperty("color","farbe",reader);
      }

   public void writeCaptions(final JsonWriter writer,final ButtonCaptions value) throws IOException
      {
      Intrinsics.checkNotNullParameter(writer,"writer");
      if(value==null)
         {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
         }
      writer.beginObject();
      writer.name("startseite");
      nullableStringAdapter.toJson(writer,value.getHome());
      writer.name("weitere");
      nullableStringAdapter.toJson(writer,value.getMore());
      writer.name("farbe");
      intAtHexColorAdapter.toJson(writer,Integer.valueOf(value.getColor()));
      writer.endObject();
      }

   @Override
   public String toString()
      {
      // 36 is the exact length: 21 for the prefix, 14 for ButtonCaptions and 1 for the
      // parenthesis.
      String result=new StringBuilder(36).append("GeneratedJsonAdapter(").append("ButtonCaptions").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result,"toString(...)");
      return result;
      }
   }
