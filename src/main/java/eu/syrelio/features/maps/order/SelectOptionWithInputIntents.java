/*
 * Connects an OptionListWithInput to SelectOptionWithInputActivity. createIntent turns the
 * option's title, choices and input placeholder into the screen's launch intent. readResult turns
 * the returned intent data back into an OptionValueSelectionWithInput that carries the option's
 * own id and type.
 */
package eu.syrelio.features.maps.order;

import android.content.Context;
import android.content.Intent;

import app.ui.text.TextSource;

import eu.syrelio.api.model.order.ListChoiceWithInput;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueSelectionWithInput;
import eu.syrelio.api.model.order.SelectionWithInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SelectOptionWithInputIntents {
   public static final Intent createIntent(OptionListWithInput option, Context context) {
      Intrinsics.checkNotNullParameter(option, "<this>");
      Intrinsics.checkNotNullParameter(context, "context");
      Iterable choiceList = (Iterable)option.getChoiceList();
      // Presizes the list to the choice count, or to 10 when the Iterable is not a Collection. It
      // then maps each choice, in order, to an Option that keeps the choice's id, its text as a
      // literal TextSource and its requestInput flag.
      Collection choices = new ArrayList(CollectionsKt.collectionSizeOrDefault(choiceList, 10));
      Iterator iterator = choiceList.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         ListChoiceWithInput it = (ListChoiceWithInput)item;
         choices.add(new SelectOptionWithInputActivity.Option(it.getId(), new TextSource.TextSourceLiteral(it.getText()), it.getRequestInput()));
      }

      List options = (List)choices;
      TextSource.TextSourceLiteral literal = new TextSource.TextSourceLiteral(option.getTitle());
      TextSource title = (TextSource)literal;
      String placeholder = option.getInputPlaceholder();
      return SelectOptionWithInputActivity.IntentBuilder.createIntent(context, title, options, placeholder);
   }

   /**
    * Reads the screen's RESULT_OK data back into the option's value: the chosen choice id ("id",
    * required) and the typed text ("message", only for choices that take input).
    */
   public static final OptionValue readResult(OptionListWithInput option, Intent data) {
      Intrinsics.checkNotNullParameter(option, "option");
      Intrinsics.checkNotNullParameter(data, "data");
      String selectionId = data.getStringExtra("id");
      // A missing id fails here with a NullPointerException instead of producing a selection. A
      // null message is stored as it is.
      Intrinsics.checkNotNull(selectionId);
      String selectionMessage = data.getStringExtra("message");
      SelectionWithInput selection = new SelectionWithInput(selectionId, selectionMessage);
      // The value is identified by the option's id and type, not by anything read from the intent.
      return new OptionValueSelectionWithInput(option.getId(), option.getType(), selection);
   }
}
