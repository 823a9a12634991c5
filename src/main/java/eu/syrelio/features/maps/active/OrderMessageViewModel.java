package eu.syrelio.features.maps.active;

import relay.EventSubject;
import relay.PublishSubject2;

import androidx.lifecycle.ViewModel;

import util.Unit;

import eu.syrelio.api.model.order.MessageToDriver;

import io.reactivex.Observable;

import tb.Intrinsics;

/**
 * Holds the message screen's state as streams. The typed text, the chosen predefined message and
 * the send event are kept apart so each can be observed on its own.
 */
public final class OrderMessageViewModel extends ViewModel {
   private final EventSubject sendTrigger;
   private final PublishSubject2 selectedMessage;
   private final PublishSubject2 messageText;

   public OrderMessageViewModel() {
      EventSubject trigger = EventSubject.create();
      Intrinsics.checkNotNullExpressionValue(trigger, "create(...)");
      this.sendTrigger = trigger;
      // Seeded with MessageToDriver.Empty as the value meaning nothing is selected.
      PublishSubject2 selected = PublishSubject2.createDefault(MessageToDriver.Empty.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(selected, "createDefault(...)");
      this.selectedMessage = selected;
      // Seeded with empty text.
      PublishSubject2 text = PublishSubject2.createDefault("");
      Intrinsics.checkNotNullExpressionValue(text, "createDefault(...)");
      this.messageText = text;
   }

   public final Observable getMessageText() {
      return this.messageText;
   }

   public final void setMessageText(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.messageText.accept(message);
   }

   public final Observable getSelectedMessage() {
      return this.selectedMessage;
   }

   public final void setSelectedMessage(MessageToDriver message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.selectedMessage.accept(message);
   }

   public final Observable getSendTrigger() {
      return this.sendTrigger;
   }

   /**
    * Emits a bare Unit. The text and selection to send come from the other streams.
    */
   public final void triggerSend() {
      this.sendTrigger.accept(Unit.INSTANCE);
   }
}
