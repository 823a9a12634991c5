/*
 * Runtime instance of the HexColor annotation, used as the qualifier when Moshi is asked for the
 * colour adapter. equals accepts any HexColor and hashCode is the constant 0, so qualifier lookups
 * treat it as matching the annotation on a declaration.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.model.HexColor;

public final class HexColorAnnotation implements HexColor
   {
   @Override
   public final Class<? extends HexColor> annotationType()
      {
      return HexColor.class;
      }

   @Override
   public final boolean equals(Object obj)
      {
      if(!(obj instanceof HexColor))return false;
      HexColor hexColor=(HexColor)obj;
      return true;
      }

   @Override
   public final int hashCode()
      {
      return 0;
      }

   @Override
   public final String toString()
      {
      return"@eu.syrelio.api.model.HexColor()";
      }
   }
