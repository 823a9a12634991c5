package app.map.overlay;

import J3.c_2;

import functions.a_2;

/**
 * Forwards the callback a() straight to function.f() without extra handling.
 */
final class FunctionAdapter
  implements c_2.b_2
{
  private final a_2 function;
  
  FunctionAdapter(a_2 function)
  {
    this.function = function;
  }
  
  @Override
  public final void a()
  {
    this.function.f();
  }
}
