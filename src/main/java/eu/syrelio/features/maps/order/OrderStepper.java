/*
 * Runs a multi-step order flow in one fragment container, keeping a stack of Step values in line
 * with the FragmentManager back stack. start or resetToStart opens the flow, setProduct derives
 * the ordered option steps from a product, and onBack and proceed walk them one fragment per
 * option until the final steps or the order callback run. Every push and pop is published on a
 * relay, and a back-stack listener drops steps when the user navigates back. restore replays saved
 * steps once product data reloads, and dispose cancels that wait.
 */
package eu.syrelio.features.maps.order;

import kotlin.sequences.SequencesKt;

import com.jakewharton.rxrelay2.BehaviorRelay;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ResourceIds;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.features.maps.order.mandatory.MandatoryCheckboxOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryCostCenterOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryDateOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryListOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryListWithInputOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryScheduleOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryTextInputOptionFragment;
import eu.syrelio.features.maps.order.product.ProductPickerFragment;
import eu.syrelio.features.maps.order.target.DestinationSelectionFragment;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class OrderStepper {
    private final FragmentManager fragmentManager;
    private final Function0<Unit> showFinalSteps;
    private final Function1<? super Step, Unit> onStepPopped;
    private final Function1<? super Boolean, Unit> sendOrder;
    private final OrderViewModel viewModel;
    private final boolean resetOnStart;
    /**
     * Built by setProduct and empty until then, so advanceStep goes straight to its finishing
     * branch.
     */
    private List<StepOrder> productOptions = CollectionsKt.emptyList();
    /**
     * Bottom to top, and one longer than the fragment back stack, because the first step's
     * fragment is committed without a back stack entry.
     */
    private Stack<Step> stepStack = new Stack<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Gets the pushed steps on every push and a one-element list on every pop; as a BehaviorRelay
     * it replays the latest list to new subscribers and never terminates.
     */
    private BehaviorRelay stepSubject = BehaviorRelay.create();
    private final Observable<List<Step>> steps = stepSubject;
    /**
     * Taken from the unfiltered options, or null when the product has no option with id
     * "A-TERMIN"; proceed shows it when the filtered list lacks it.
     */
    private StepOrder terminOption;

    /**
     * Pairs an option with the step that stands for it on the stack; equality and hashing use both
     * fields, so the same option with different steps compares unequal.
     */
    static final class StepOrder {
        private final ProductOption option;
        private final Step step;

        public StepOrder(ProductOption productOption, Step step) {
            Intrinsics.checkNotNullParameter(productOption, "option");
            Intrinsics.checkNotNullParameter(step, "step");
            this.option = productOption;
            this.step = step;
        }

        public final ProductOption getOption() {
            return this.option;
        }

        public final Step getStep() {
            return this.step;
        }

        /**
         * The step is a Step.Mandatory carrying the option's id, which advanceStep later matches
         * against the list.
         */
        public StepOrder(ProductOption productOption) {
            this(productOption, new Step.Mandatory(productOption.getId()));
        }

        public final ProductOption getOptionItem() {
            return this.option;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StepOrder)) {
                return false;
            }
            StepOrder stepOrder = (StepOrder) other;
            if (!Intrinsics.areEqual(this.option, stepOrder.option) || !Intrinsics.areEqual(this.step, stepOrder.step)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.option.hashCode() * 31) + this.step.hashCode();
        }

        @Override
        public String toString() {
            return "StepOrder(option=" + this.option + ", step=" + this.step + ')';
        }
    }

    public OrderStepper(FragmentManager fragmentManager, OrderViewModel viewModel, boolean resetOnStart, Function0<Unit> showFinalSteps, Function1<? super Step, Unit> onStepPopped, Function1<? super Boolean, Unit> sendOrder) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(showFinalSteps, "showFinalSteps");
        Intrinsics.checkNotNullParameter(onStepPopped, "onStepPopped");
        Intrinsics.checkNotNullParameter(sendOrder, "sendOrder");
        this.fragmentManager = fragmentManager;
        this.viewModel = viewModel;
        this.resetOnStart = resetOnStart;
        this.showFinalSteps = showFinalSteps;
        this.onStepPopped = onStepPopped;
        this.sendOrder = sendOrder;
        // The listener also runs after this class's own back stack pops, so it removes steps only
        // when the stack outgrows entries plus one.
        fragmentManager.addOnBackStackChangedListener(() -> syncStepsWithBackStack(this));
    }

    // Drops the steps that no longer have a matching back stack entry.
    private static final void syncStepsWithBackStack(OrderStepper orderStepper) {
        Intrinsics.checkNotNullParameter(orderStepper, "this$0");
        // Example: 2 entries and 4 steps pop one step, leaving 3, which equals 2 plus 1 and ends
        // the loop.
        while (orderStepper.fragmentManager.getBackStackEntryCount() + 1 < orderStepper.stepStack.size()) {
            orderStepper.popStep();
        }
    }

    private final void addFragment(OrderPartFragment orderPartFragment) {
        // Exactly one step means this is the first screen, which back must not undo, so it gets no
        // back stack entry; the step must be pushed before calling.
        boolean isFirstStep = this.stepStack.size() == 1;
        FragmentTransaction transaction = this.fragmentManager.beginTransaction().replace(ResourceIds.fragmentContainer, orderPartFragment);
        if (!isFirstStep) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Stack.peek throws EmptyStackException on an empty stack, so a step must be present.
     */
    private final Step peekStep() {
        Step peek = this.stepStack.peek();
        Intrinsics.checkNotNullExpressionValue(peek, "peek(...)");
        return peek;
    }

    private final void resetToStart() {
        // A deep-link resolution screen is first swapped for destination selection without a back
        // stack entry, then the product picker is shown above a None step.
        if (this.fragmentManager.findFragmentById(ResourceIds.fragmentContainer) instanceof DeepLinkResolutionFragment) {
            this.fragmentManager.beginTransaction().replace(ResourceIds.fragmentContainer, new DestinationSelectionFragment()).commit();
        }
        pushSteps(Step.None.INSTANCE);
        addFragment(new ProductPickerFragment());
    }

    // A pending resolution step is replaced by a finished one before new steps are pushed.
    private final void pushSteps(final Step... vararg) {
        if (!this.stepStack.isEmpty() && (this.stepStack.peek() instanceof Step.Resolution)) {
            this.stepStack.pop();
            this.stepStack.push(new Step.Resolution(false));
        }
        for (Step step : vararg) {
            this.stepStack.push(step);
        }
        // Only the newly pushed steps are emitted, not the whole stack, so
        // getCurrentStepObservable reads the last of them as the new top.
        this.stepSubject.accept(CollectionsKt.listOf(vararg));
    }

    /**
     * Hands the removed step to onStepPopped, then emits the new top; one step must remain, since
     * peeking an empty stack throws.
     */
    private final void popStep() {
        Step pop = this.stepStack.pop();
        Function1<? super Step, Unit> function1 = this.onStepPopped;
        Intrinsics.checkNotNull(pop);
        function1.invoke(pop);
        this.stepSubject.accept(CollectionsKt.listOf(this.stepStack.peek()));
    }

    /**
     * Gives RestoreStepsAction the private final-steps callback.
     */
    public static final Function0 getShowFinalSteps(OrderStepper orderStepper) {
        return orderStepper.showFinalSteps;
    }

    /**
     * Lets RestoreStepsAction push and show a restored option's step through the private
     * showOption.
     */
    public static final void showOptionStep(OrderStepper orderStepper, StepOrder stepOrder) {
        orderStepper.showOption(stepOrder);
    }

    /**
     * The step is pushed before the fragment is added, so addFragment sees the new stack size when
     * choosing whether to add a back stack entry.
     */
    private final void showOption(StepOrder stepOrder) {
        MandatoryOptionFragment newInstance;
        ProductOption option = stepOrder.getOption();
        Step step = stepOrder.getStep();
        if (option instanceof OptionCheckbox) {
            newInstance = MandatoryCheckboxOptionFragment.Companion.newInstance(option.getId());
        } else if (option instanceof OptionDate) {
            newInstance = MandatoryDateOptionFragment.Factory.newInstance(option.getId());
        } else if (option instanceof OptionList) {
            newInstance = MandatoryListOptionFragment.Factory.newInstance(option.getId());
        } else if (option instanceof OptionListWithInput) {
            newInstance = MandatoryListWithInputOptionFragment.Companion.newInstance(option.getId());
        } else if (option instanceof OptionTextField) {
            newInstance = MandatoryTextInputOptionFragment.Companion.newInstance(option.getId());
        } else if (option instanceof OptionCostCenter) {
            newInstance = MandatoryCostCenterOptionFragment.Factory.newInstance(option.getId());
        } else if (option instanceof OptionStationSchedule) {
            newInstance = MandatoryScheduleOptionFragment.Companion.newInstance(option.getId());
        } else {
            // Any other type is reported to Crashlytics and nothing is pushed or shown; setProduct
            // filters such options out, but terminOption and restored options are not filtered.
            IllegalStateException illegalStateException = new IllegalStateException("Unsupported option " + option.getId() + " of " + String.valueOf(option.getClass()));
            FirebaseCrashlytics.getInstance().recordException(illegalStateException);
            return;
        }
        pushSteps(step);
        addFragment(newInstance);
    }

    // Moves to the option after the current one, or finishes when none is left.
    private final void advanceStep(boolean orderFlag) {
        Step peekStep = peekStep();
        List<StepOrder> options = CollectionsKt.toList(this.productOptions);
        int nextIndex = 0;
        // None and Resolution start at index 0; a Mandatory step starts after the option carrying
        // its id.
        if (!(peekStep instanceof Step.Resolution) && !(peekStep instanceof Step.None)) {
            if (!(peekStep instanceof Step.Mandatory)) {
                throw new NoWhenBranchMatchedException();
            }
            Iterator<StepOrder> it = options.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    // An id missing from the list leaves index -1, so the walk restarts at the
                    // first option.
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(it.next().getOptionItem().getId(), ((Step.Mandatory) peekStep).getId())) {
                    break;
                } else {
                    index++;
                }
            }
            nextIndex = index + 1;
        }
        // Example with options A, B, C: on Mandatory B the index is 1 and C is shown; on Mandatory
        // C the next index 3 is past the end, so the final steps run. With no options and a None
        // or Resolution top, sendOrder gets orderFlag.
        if (nextIndex >= options.size()) {
            if (peekStep instanceof Step.Mandatory) {
                this.showFinalSteps.invoke();
                return;
            } else {
                this.sendOrder.invoke(Boolean.valueOf(orderFlag));
                return;
            }
        }
        showOption(options.get(nextIndex));
    }

    /**
     * With resetOnStart set it goes straight to product selection; otherwise it shows one screen
     * without a back stack entry and pushes a Resolution step whose flag is true only for the
     * deep-link screen.
     */
    public final void start(boolean skipResolution) {
        if (this.resetOnStart) {
            resetToStart();
            return;
        }
        OrderPartFragment fragment = skipResolution ? new DestinationSelectionFragment() : new DeepLinkResolutionFragment();
        this.fragmentManager.beginTransaction().replace(ResourceIds.fragmentContainer, fragment).commit();
        pushSteps(new Step.Resolution(!skipResolution));
    }

    public final void setProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // Sequence filters run lazily in order: mandatory or STEP view, then not an address, then
        // a supported type; survivors keep product order and each becomes a StepOrder.
        this.productOptions = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(SequencesKt.filter(SequencesKt.filter(product.getAllOptions(), StepOptionCheck.INSTANCE), NonAddressCheck.INSTANCE), SupportedOptionCheck.INSTANCE), StepOrderFactory.INSTANCE));
        // The first option with id "A-TERMIN" is searched among all options, so it is found even
        // when a filter dropped it.
        Iterator it = product.getAllOptions().iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((ProductOption) obj).getId(), "A-TERMIN")) {
                break;
            }
        }
        ProductOption productOption = (ProductOption) obj;
        this.terminOption = productOption != null ? new StepOrder(productOption) : null;
    }

    /**
     * Cancels a restore that is still waiting; steps and fragments stay as they are.
     */
    public final void dispose() {
        this.disposables.dispose();
    }

    public final Observable<List<Step>> getStepsObservable() {
        return this.steps;
    }

    /**
     * The step on top of the stack after each change: a push emits the steps it pushed, whose last
     * one is then on top; a pop emits a list holding the step left on top.
     */
    public final Observable<Step> getCurrentStepObservable() {
        return this.stepSubject.map(item -> item instanceof List ? (Step) CollectionsKt.last((List) item) : (Step) item);
    }

    public final List<Step> getStepList() {
        return CollectionsKt.toList(this.stepStack);
    }

    /**
     * The stack is emptied first, so the back stack listener, comparing against zero steps, pops
     * nothing; no step change is emitted.
     */
    public final void clearSteps() {
        this.stepStack.clear();
        while (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * A None step must lie on the stack, or peeking the emptied stack throws.
     */
    public final void popToConfig() {
        while (!(peekStep() instanceof Step.None)) {
            // The step goes before its entry, so when the listener runs the counts already match;
            // reversing the order would drop two steps per entry.
            popStep();
            this.fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Resolution on top restarts at product selection; None or Mandatory advances to the next
     * option or finishes.
     */
    public final void onBack(boolean orderFlag) {
        Step peekStep = peekStep();
        if (peekStep instanceof Step.Resolution) {
            resetToStart();
        } else if (peekStep instanceof Step.None ? true : peekStep instanceof Step.Mandatory) {
            advanceStep(orderFlag);
        }
    }

    public final void proceed() {
        boolean hasTerminOption;
        Iterator<StepOrder> it = this.productOptions.iterator();
        while (true) {
            if (!it.hasNext()) {
                hasTerminOption = false;
                break;
            } else if (Intrinsics.areEqual(it.next().getOptionItem().getId(), "A-TERMIN")) {
                hasTerminOption = true;
                break;
            }
        }
        // When the filtered steps include "A-TERMIN", advancing follows the normal order with a
        // false flag; otherwise the separately kept option is shown directly, or nothing happens
        // without one.
        if (hasTerminOption) {
            onBack(false);
            return;
        }
        StepOrder stepOrder = this.terminOption;
        if (stepOrder == null) {
            return;
        }
        showOption(stepOrder);
    }

    public final void restore(String selectedProduct, List<? extends Step> previousSteps, boolean showFinal) {
        Intrinsics.checkNotNullParameter(selectedProduct, "selectedProduct");
        Intrinsics.checkNotNullParameter(previousSteps, "previousSteps");
        // An empty id keeps the current stack; any other restarts at the product picker before the
        // saved steps are pushed.
        if (!Intrinsics.areEqual(selectedProduct, "")) {
            resetToStart();
        }
        Observable receiptStream = this.viewModel.getReceiptStreamValue();
        Function1 stepResultCheck = StepResultCheck.INSTANCE;
        // takeUntil completes right after the first item with non-null data, and ignoreElements
        // reduces that to a completion signal.
        Completable completable = receiptStream.takeUntil((Predicate) o -> invokePredicate(stepResultCheck, o)).ignoreElements();
        // Maybe.defer delays removeOption and the price-flow subscription until that completion;
        // onErrorComplete turns any error, including the timeout, into an empty result, so
        // restoreAction never runs then.
        Maybe maybe = completable.andThen(Maybe.defer(() -> selectProductObservable(this, selectedProduct))).onErrorComplete();
        Function1 restoreAction = new RestoreStepsAction(previousSteps, showFinal, this, selectedProduct);
        Disposable disposable = maybe.subscribe(o -> invokeConsumer(restoreAction, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        DisposableKt.plusAssign(this.disposables, disposable);
    }

    /**
     * Adapts Kotlin function objects to Rx interfaces, unboxing the Boolean result.
     */
    private static final boolean invokePredicate(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Boolean) function1.invoke(obj);
    }

    private static final MaybeSource selectProductObservable(OrderStepper orderStepper, String selectedProduct) {
        Intrinsics.checkNotNullParameter(orderStepper, "this$0");
        Intrinsics.checkNotNullParameter(selectedProduct, "$selectedProduct");
        orderStepper.viewModel.removeOption(selectedProduct);
        Observable priceFlow = orderStepper.viewModel.getPriceFlow();
        Function1 productMatcher = new ProductMatcher(selectedProduct);
        // Only the first matching Resource within one second is used; a slower match times out.
        return priceFlow.filter(o -> invokeFilterPredicate(productMatcher, o)).timeout(1L, TimeUnit.SECONDS).firstElement();
    }

    private static final boolean invokeFilterPredicate(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Boolean) function1.invoke(obj);
    }

    private static final void invokeConsumer(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
