/*
 * Clips a line segment given as four floats to an android Rect, writing the clipped endpoints into
 * a caller's array.
 */
package eu.syrelio.features.maps.order;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

// Clips a line to a rectangle with the Liang-Barsky algorithm.
public final class LineClipper {
   /**
    * Scratch arrays reused on every call, so clipping allocates nothing; index 0..3 match the
    * left, right, top and bottom edges.
    */
   private final float[] pValues = new float[4];
   private final float[] qValues = new float[4];

   /**
    * line holds x0, y0, x1, y1. segment is written only when true is returned, so on false it
    * keeps its old contents.
    */
   public final boolean clipSegment(float[] line, float[] segment, Rect rect) {
      Intrinsics.checkNotNullParameter(line, "line");
      Intrinsics.checkNotNullParameter(segment, "segment");
      Intrinsics.checkNotNullParameter(rect, "rect");
      float x0 = line[0];
      float y0 = line[1];
      float x1 = line[2];
      float y1 = line[3];
      float dx = x1 - x0;
      float dy = y1 - y0;
      float[] pValues = this.pValues;
      pValues[0] = -dx;
      pValues[1] = dx;
      pValues[2] = -dy;
      pValues[3] = dy;
      float[] qValues = this.qValues;
      qValues[0] = x0 - (float)rect.left;
      qValues[1] = (float)rect.right - x0;
      qValues[2] = y0 - (float)rect.top;
      qValues[3] = (float)rect.bottom - y0;
      float tEnter = 0.0F;
      float tExit = 1.0F;
      int index = 0;

      for(int i = 0; i < 4; ++i) {
         float p = this.pValues[index];
         // p of zero means the line runs parallel to this edge, and a negative q then puts it
         // wholly outside, so it is rejected at once.
         if (p == 0.0F) {
            if (this.qValues[index] < (float)0) {
               return false;
            }
         } else {
            float q = this.qValues[index] / p;
            // A negative p means the line enters across this edge, so it raises tEnter; otherwise
            // it leaves and lowers tExit. For example, (-10,5) to (10,5) against 0..10 gives
            // tEnter 0.5 and tExit 1, so the segment is (0,5) to (10,5).
            if ((double)p < (double)0) {
               tEnter = Math.max(q, tEnter);
            } else {
               tExit = Math.min(q, tExit);
            }
         }

         ++index;
      }

      if (tEnter > tExit) {
         return false;
      }

      segment[0] = x0 + dx * tEnter;
      segment[1] = y0 + dy * tEnter;
      segment[2] = x0 + dx * tExit;
      segment[3] = y0 + dy * tExit;
      return true;
   }
}
