/*
 * Holds the state of the message-to-driver screen as RxRelay streams, which never emit completion
 * or error. The chosen message and the typed text are BehaviorRelays, so each new subscriber gets
 * the latest value at once; they start from MessageToDriver.Empty and an empty text. Send requests
 * go through a PublishRelay, which replays nothing, so a triggerSend made while nothing is
 * subscribed is lost.
 */
package eu.syrelio.features.maps.active;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.BehaviorRelay;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import eu.syrelio.api.model.order.MessageToDriver;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class OrderMessageViewModel extends ViewModel {
   private final PublishRelay<Unit> sendTrigger;
   private final BehaviorRelay<MessageToDriver> selectedMessage;
   private final BehaviorRelay<String> messageText;

   public OrderMessageViewModel() {
      PublishRelay<Unit> trigger = PublishRelay.create();
      Intrinsics.checkNotNullExpressionValue(trigger, "create(...)");
      this.sendTrigger = trigger;
      BehaviorRelay<MessageToDriver> selected = BehaviorRelay.createDefault(MessageToDriver.Empty.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(selected, "createDefault(...)");
      this.selectedMessage = selected;
      BehaviorRelay<String> text = BehaviorRelay.createDefault("");
      Intrinsics.checkNotNullExpressionValue(text, "createDefault(...)");
      this.messageText = text;
   }

   /**
    * Returns the relay itself, so callers can also push text into it. getSelectedMessage, by
    * contrast, exposes only an Observable.
    */
   public final BehaviorRelay<String> getMessageText() {
      return this.messageText;
   }

   public final void setMessageText(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.messageText.accept(message);
   }

   public final Observable<MessageToDriver> getSelectedMessage() {
      return this.selectedMessage;
   }

   public final void setSelectedMessage(MessageToDriver message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.selectedMessage.accept(message);
   }

   public final Observable<Unit> getSendTrigger() {
      return this.sendTrigger;
   }

   public final void triggerSend() {
      this.sendTrigger.accept(Unit.INSTANCE);
   }
}
