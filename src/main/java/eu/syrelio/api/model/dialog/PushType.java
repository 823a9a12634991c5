/*
 * Names the kinds of action a push message can request; PushData holds exactly one of them.
 */
package eu.syrelio.api.model.dialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushType
   {
      UPDATE_ORDER,

      ORDER_DETAIL,

      PAY,

      SHOW_DIALOG,

      RATE_ORDER;

   private static final EnumEntries entries=EnumEntriesKt.enumEntries(values());
   }
