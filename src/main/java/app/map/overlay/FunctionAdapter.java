package app.map.overlay;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.functions.Function0;

/**
 * Forwards the callback onCameraIdle() straight to function.invoke() without extra handling.
 */
final class FunctionAdapter
  implements GoogleMap.OnCameraIdleListener
{
  private final Function0 function;
  
  FunctionAdapter(Function0 function)
  {
    this.function = function;
  }
  
  @Override
  public final void onCameraIdle()
  {
    this.function.invoke();
  }
}
