/*
 * Wraps a fallback value in Resource.Success. onErrorFallbackResource uses one shared instance to
 * turn cached data into a successful resource in place of a NoContentException error.
 */
package app.ui;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResourceWrapper extends Lambda implements Function1 {
   public static final ResourceWrapper instance;

   ResourceWrapper() {
      super(1);
   }

   @Override
   public final Resource invoke(Object fallbackValue) {
      // A null value would fail this check, but RxJava never emits null through Maybe.map.
      Intrinsics.checkNotNullParameter(fallbackValue, "fallbackValue");
      return new Resource.Success(fallbackValue);
   }

   static {
      ResourceWrapper wrapper = new ResourceWrapper();
      instance = wrapper;
   }
}
