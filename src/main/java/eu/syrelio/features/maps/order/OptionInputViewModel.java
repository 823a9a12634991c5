/*
 * Holds the state of an option-with-input screen in Rx relays that the view observes: the chosen
 * option, a message text and reset events. The setters push into the relays, and the getters
 * return the relays themselves as Observables. The two BehaviorRelays replay their latest value to
 * each new subscriber, starting from an empty optional and a blank message. The PublishRelay
 * reaches only subscribers present when reset is called.
 */
package eu.syrelio.features.maps.order;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OptionInputViewModel extends ViewModel {
   private final PublishRelay resetSubject;
   private final BehaviorRelay optionSubject;
   private final BehaviorRelay messageSubject;

   public OptionInputViewModel() {
      PublishRelay resets = PublishRelay.create();
      Intrinsics.checkNotNullExpressionValue(resets, "create(...)");
      this.resetSubject = resets;
      BehaviorRelay options = BehaviorRelay.createDefault(OptionalValue.Companion.empty());
      Intrinsics.checkNotNullExpressionValue(options, "createDefault(...)");
      this.optionSubject = options;
      BehaviorRelay messages = BehaviorRelay.createDefault("");
      Intrinsics.checkNotNullExpressionValue(messages, "createDefault(...)");
      this.messageSubject = messages;
   }

   public final Observable<String> getMessages() {
      return this.messageSubject;
   }

   public final void setMessage(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.messageSubject.accept(message);
   }

   public final Observable<OptionalValue<SelectOptionWithInputActivity.Option>> getOptionState() {
      return this.optionSubject;
   }

   /**
    * Wraps the option in a present OptionalValue, so observers of getOptionState can tell a choice
    * from the initial empty state.
    */
   public final void setOption(SelectOptionWithInputActivity.Option message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.optionSubject.accept(OptionalValue.Companion.of(message));
   }

   /**
    * A reset emitted while nothing is subscribed is lost, because PublishRelay keeps no value.
    */
   public final Observable<Unit> getResetEvents() {
      return this.resetSubject;
   }

   public final void reset() {
      this.resetSubject.accept(Unit.INSTANCE);
   }
}
