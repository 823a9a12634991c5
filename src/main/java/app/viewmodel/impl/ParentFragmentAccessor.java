/*
 * Exposes Fragment.getParentFragment as a Kotlin one-argument function, so that a generated
 * sequence can step from a fragment to its parent. A null parent ends the sequence, and its last
 * element is the root fragment.
 */
package app.viewmodel.impl;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ParentFragmentAccessor
extends FunctionReferenceImpl
implements Function1 {
  public static final ParentFragmentAccessor INSTANCE = new ParentFragmentAccessor();

  ParentFragmentAccessor() {
    super(1, Fragment.class, "getParentFragment", "getParentFragment()Landroidx/fragment/app/Fragment;", 0);
  }

  @Override
  public Object invoke(Object object) {
    return getParentFragment((Fragment) object);
  }

  public final Fragment getParentFragment(Fragment fragment) {
    // A null argument throws NullPointerException naming p0.
    Intrinsics.checkNotNullParameter(fragment, "p0");
    return fragment.getParentFragment();
  }
}
