/*
 * A ViewPager that turns on nested scrolling when it is built, so it takes part in nested
 * scrolling with its scrolling parent.
 */
package eu.syrelio.features.main.map.productinfo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class NestedViewPager
  extends ViewPager
{
  public NestedViewPager(Context context, @Nullable AttributeSet attributeSet)
  {
    super(context, attributeSet);

    Intrinsics.checkNotNullParameter(context, "context");

    setNestedScrollingEnabled(true);
  }
}
