/*
 * Picks, from two text colors, the one with the higher contrast ratio against a background. The
 * static helper uses a shared singleton.
 */
package app.ui;

import androidx.core.graphics.ColorUtils;

public final class ColorContrastHelper {
   public static final ColorContrastHelper instance = new ColorContrastHelper();

   private ColorContrastHelper() {
   }

   public static final int getReadableTextColor(int backgroundColor) {
      // Colors are ARGB ints: -1 is 0xFFFFFFFF, opaque white, and -16777216 is 0xFF000000, opaque
      // black.
      return instance.pickHigherContrast(backgroundColor, -1, -16777216);
   }

   public final int pickHigherContrast(int background, int colorA, int colorB) {
      double colorAContrast = ColorUtils.calculateContrast(colorA, background);
      double colorBContrast = ColorUtils.calculateContrast(colorB, background);
      // On equal contrast, colorA wins.
      return colorAContrast >= colorBContrast ? colorA : colorB;
   }
}
