package eu.syrelio.features.main.map.productinfo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import pc.a_2;

import tb.n_2;

/**
 * ViewPager with nested scrolling switched on, so it can work inside a nested-scrolling parent.
 */
public final class NestedViewPager
  extends ViewPager
{
  public NestedViewPager(Context context, @a_2 AttributeSet attributeSet)
  {
    super(context, attributeSet);

    n_2.f(context, "context");

    setNestedScrollingEnabled(true);
  }
}
