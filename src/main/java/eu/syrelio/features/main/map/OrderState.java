package eu.syrelio.features.main.map;

import j7.g_2;
import j7.i_2;

/**
 * The three order states. Each constant carries its own annotated name string, so keep those
 * strings when renaming a constant.
 */
@i_2(generateAdapter = false)
public enum OrderState
{
  @g_2(name = "ERLEDIGT")
  DONE,

  @g_2(name = "VORBESTELLUNG")
  PRE_ORDER,

  @g_2(name = "AKTUELL")
  ACTIVE
}
