/*
 * Converts Address objects to and from JSON objects with German-named keys for Moshi. The
 * constructor gets one shared String adapter, a primitive double adapter and a List<String>
 * adapter from the supplied Moshi instance. fromJson reads each known key into a local and
 * requires latitude (y) and longitude (x). It then builds the Address either through its public
 * constructor or through a defaults constructor found by reflection, depending on whether
 * substitute_place_ids appeared. writeAddress emits all seventeen keys in the order of the options
 * list.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.internal.Util;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AddressJsonAdapter extends JsonAdapter
   {
   /**
    * Key table for selectName; the switch cases in fromJson depend on its index order, so
    * inserting a name shifts every later case.
    */
   private final JsonReader.Options options;
   private final JsonAdapter nullableStringAdapter;
   private final JsonAdapter doubleAdapter;
   private final JsonAdapter nullableListOfStringAdapter;
   /**
    * Looked up lazily on the first read that lacks substitute_place_ids. It is volatile so other
    * threads see the stored reference; a race only repeats the same lookup.
    */
   @Nullable
   private volatile Constructor<eu.syrelio.api.model.order.Address> constructorRef;

   public AddressJsonAdapter(Moshi moshi)
      {
      super();
      Intrinsics.checkNotNullParameter(moshi,"moshi");
      JsonReader.Options options=JsonReader.Options.of("hausnummer_ecke",
            "ort_name",
            "ort_ortname",
            "ort_plz",
            "ort_staat",
            "ort_staat_isoalpha2",
            "strasse_name",
            "haltestellen_id",
            "haltestellen_name",
            "haltestellenzeit_id",
            "place_id",
            "label",
            "text",
            "y",
            "x",
            "poi_name",
            "substitute_place_ids");
      Intrinsics.checkNotNullExpressionValue(options,"of(...)");
      this.options=options;
      // The last argument is only a property name used in Moshi error messages; this one String
      // adapter serves every text field.
      JsonAdapter nullableStringAdapterLocal=moshi.adapter(String.class,SetsKt.emptySet(),"streetNumber");
      Intrinsics.checkNotNullExpressionValue(nullableStringAdapterLocal,"adapter(...)");
      nullableStringAdapter=nullableStringAdapterLocal;
      // Double.TYPE requests the adapter for the primitive double rather than the boxed Double.
      JsonAdapter doubleAdapterLocal=moshi.adapter(Double.TYPE,SetsKt.emptySet(),"latitude");
      Intrinsics.checkNotNullExpressionValue(doubleAdapterLocal,"adapter(...)");
      doubleAdapter=doubleAdapterLocal;
      JsonAdapter nullableListOfStringAdapterLocal=moshi.adapter(Types.newParameterizedType(List.class,String.class),SetsKt.emptySet(),"substitutePlaceIds");
      Intrinsics.checkNotNullExpressionValue(nullableListOfStringAdapterLocal,"adapter(...)");
      nullableListOfStringAdapter=nullableListOfStringAdapterLocal;
      }

   @Override
   public void toJson(final JsonWriter writer,final Object data) throws IOException
      {
      // Moshi's untyped entry point; it casts to Address, so a value of any other type fails with
      // ClassCastException.
      this.writeAddress(writer,(Address)data);
      }

   @Override
   @SuppressWarnings("unchecked")
   public Address fromJson(final JsonReader reader) throws IOException
      {
      // Every failure, including checked reflection exceptions from the constructor lookup, goes
      // to rethrow and leaves unchanged despite the IOException-only signature.
      try
         {
         Intrinsics.checkNotNullParameter(reader,"reader");

         String s=null;
         String s1=null;
         String s2=null;
         String s3=null;
         String s4=null;
         String s5=null;
         String s6=null;
         String s7=null;
         String s8=null;
         String s9=null;
         String s10=null;
         String s11=null;
         String s12=null;
         Double d=null;
         Double d1=null;
         String s13=null;
         List<String> list=null;
         // Bit mask for the defaults constructor. The value -1 has every bit set, which means each
         // parameter that has a default uses it until the matching key is read.
         int i=-1;
         reader.beginObject();
         while(reader.hasNext())
            {
            // selectName returns the key's index in options, or -1 for any other name; a key that
            // appears twice overwrites the earlier value.
            switch(reader.selectName(options))
               {
               case -1:
                  // Unknown keys are skipped together with their value, so the reader stays
                  // aligned on the next name.
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  {
                  s=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 1:
                  {
                  s1=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 2:
                  {
                  s2=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 3:
                  {
                  s3=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 4:
                  {
                  s4=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 5:
                  {
                  s5=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 6:
                  {
                  s6=(String)nullableStringAdapter.fromJson(reader);
                  }
                  break;
               case 7:
                  {
                  s7=(String)nullableStringAdapter.fromJson(reader);
                  }
                  break;
               case 8:
                  {
                  s8=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 9:
                  {
                  s9=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 10:
                  {
                  s10=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 11:
                  {
                  s11=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 12:
                  {
                  s12=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 13:
                  {
                  // Latitude is read from y. An explicit JSON null is rejected here, while an
                  // absent key is rejected after the loop.
                  d=(Double)doubleAdapter.fromJson(reader);
                  if(d==null)
                     {
                     throw Util.unexpectedNull("latitude","y",reader);
                     }
                  break;
                  }
               case 14:
                  {
                  // Longitude comes from x and follows the same null rule as latitude.
                  d1=(Double)doubleAdapter.fromJson(reader);
                  if(d1==null)
                     {
                     throw Util.unexpectedNull("longitude","x",reader);
                     }
                  break;
                  }
               case 15:
                  {
                  s13=(String)nullableStringAdapter.fromJson(reader);
                  break;
                  }
               case 16:
                  {
                  // 0xfffeffff is -1 with bit 16 (0x10000) cleared, which marks parameter 16, the
                  // list, as supplied. An explicit JSON null still clears the bit, so null is
                  // passed instead of the default.
                  i=0xfffeffff;
                  list=(List<String>)nullableListOfStringAdapter.fromJson(reader);
                  }
                  break;
               }
            }
         reader.endObject();
         // When the list key was present no default is needed, so the public 17-argument
         // constructor is called directly and reflection is skipped.
         if(i==0xfffeffff)
            {
            Object companion=Address.Companion;
            // These checks appear on both paths because coordinates missing from the input leave d
            // or d1 null after the loop.
            if(d==null)
               {
               throw Util.missingProperty("latitude","y",reader);
               }
            double dValue=d;
            if(d1==null)
               {
               throw Util.missingProperty("longitude","x",reader);
               }
            double dValue1=d1;
            return new Address(
                  s,
                  s1,
                  s2,
                  s3,
                  s4,
                  s5,
                  s6,
                  s7,
                  s8,
                  s9,
                  s10,
                  s11,
                  s12,
                  dValue,
                  dValue1,
                  s13,
                  list);
            }
         // Looks up the defaults constructor: the same 17 parameter types followed by the int mask
         // and Moshi's marker type for the trailing placeholder argument.
         Constructor<Address> constructorVal=constructorRef;
         if(constructorVal==null)
            {
            constructorVal=Address.class.getDeclaredConstructor(
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  String.class,
                  Double.TYPE,
                  Double.TYPE,
                  String.class,
                  List.class,
                  Integer.TYPE,
                  Util.DEFAULT_CONSTRUCTOR_MARKER);
            constructorRef=constructorVal;
            Intrinsics.checkNotNullExpressionValue(constructorVal,"also(...)");
            }
         // Nineteen slots: the 17 values, the mask as an Integer, and null for the marker
         // parameter.
         Object[] args=new Object[19];
         args[0]=s;
         args[1]=s1;
         args[2]=s2;
         args[3]=s3;
         args[4]=s4;
         args[5]=s5;
         args[6]=s6;
         args[7]=s7;
         args[8]=s8;
         args[9]=s9;
         args[10]=s10;
         args[11]=s11;
         args[12]=s12;
         if(d==null)
            {
            throw Util.missingProperty("latitude","y",reader);
            }
         args[13]=d;
         if(d1==null)
            {
            throw Util.missingProperty("longitude","x",reader);
            }
         args[14]=d1;
         args[15]=s13;
         args[16]=list;
         // On this path i is still -1, so the constructor substitutes the default for the list.
         args[17]=Integer.valueOf(i);
         args[18]=null;
         // newInstance wraps any exception thrown inside the Address constructor in
         // InvocationTargetException, which reaches the caller through rethrow.
         Object newInstance=constructorVal.newInstance(args);
         Intrinsics.checkNotNullExpressionValue(newInstance,"newInstance(...)");
         return(Address)newInstance;
         }
      catch(Throwable thrown)
         {
         throw rethrow(thrown);
         }
      }

   /**
    * Writes a non-null Address as one JSON object, boxing the two coordinates for the double
    * adapter. Whether null text fields appear in the output depends on the writer's null setting.
    */
   public void writeAddress(final JsonWriter writer,final Address value) throws IOException
      {
      Intrinsics.checkNotNullParameter(writer,"writer");
      if(value==null)
         {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
         }
      writer.beginObject();
      writer.name("hausnummer_ecke");
      nullableStringAdapter.toJson(writer,value.getStreetNumber());
      writer.name("ort_name");
      nullableStringAdapter.toJson(writer,value.getLocalityLong());
      writer.name("ort_ortname");
      nullableStringAdapter.toJson(writer,value.getLocality());
      writer.name("ort_plz");
      nullableStringAdapter.toJson(writer,value.getZip());
      writer.name("ort_staat");
      nullableStringAdapter.toJson(writer,value.getCountry());
      writer.name("ort_staat_isoalpha2");
      nullableStringAdapter.toJson(writer,value.getCountryIso());
      writer.name("strasse_name");
      nullableStringAdapter.toJson(writer,value.getStreetName());
      writer.name("haltestellen_id");
      nullableStringAdapter.toJson(writer,value.getStationId());
      writer.name("haltestellen_name");
      nullableStringAdapter.toJson(writer,value.getStationName());
      writer.name("haltestellenzeit_id");
      nullableStringAdapter.toJson(writer,value.getStationScheduleId());
      writer.name("place_id");
      nullableStringAdapter.toJson(writer,value.getPlaceId());
      writer.name("label");
      nullableStringAdapter.toJson(writer,value.getLabel());
      writer.name("text");
      nullableStringAdapter.toJson(writer,value.getText());
      writer.name("y");
      doubleAdapter.toJson(writer,Double.valueOf(value.getLatitude()));
      writer.name("x");
      doubleAdapter.toJson(writer,Double.valueOf(value.getLongitude()));
      writer.name("poi_name");
      nullableStringAdapter.toJson(writer,value.getPoiName());
      writer.name("substitute_place_ids");
      nullableListOfStringAdapter.toJson(writer,value.getSubstitutePlaceIds());
      writer.endObject();
      }

   @Override
   public String toString()
      {
      // The capacity 29 is the exact length: 21 characters for "GeneratedJsonAdapter(", 7 for
      // "Address" and 1 for the closing parenthesis.
      String result=new StringBuilder(29).append("GeneratedJsonAdapter(").append("Address").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result,"toString(...)");
      return result;
      }

   /** Throws the given exception unchanged, even if it is a checked one. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
      {
      throw (T)thrown;
      }
   }
