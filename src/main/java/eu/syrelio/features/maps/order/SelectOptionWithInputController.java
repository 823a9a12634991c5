/*
 * Epoxy controller that shows the options as PredefinedMessageModel rows and checks the row whose
 * id equals selectedId. A tap on a row passes that option to onMessageSelected. The properties
 * selectedId, options and currentMessage are stored in ModelRebuildDelegate instances. Each getter
 * and setter passes its matching $$delegatedProperties entry to its delegate. buildModels reads
 * options and selectedId but not currentMessage.
 */
package eu.syrelio.features.maps.order;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.features.maps.active.PredefinedMessageModel;

import eu.syrelio.forms.ModelRebuildDelegate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import kotlin.reflect.KProperty;

public final class SelectOptionWithInputController extends EpoxyController {
    /**
     * The order is fixed at selectedId 0, options 1, currentMessage 2. The accessors index by
     * position, so reordering this array breaks their mapping.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectOptionWithInputController.class, "selectedId", "getSelectedId()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectOptionWithInputController.class, "options", "getOptions()Ljava/util/List;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectOptionWithInputController.class, "currentMessage", "getCurrentMessage()Ljava/lang/String;", 0))};
    private final Function1 onMessageSelected;
    private final ModelRebuildDelegate selectedId$delegate;
    private final ModelRebuildDelegate options$delegate;
    private final ModelRebuildDelegate currentMessage$delegate;

    public SelectOptionWithInputController(Function1 onMessageSelected) {
        super();
        Intrinsics.checkNotNullParameter(onMessageSelected, "onMessageSelected");
        this.onMessageSelected = onMessageSelected;
        // With these initial values the controller builds no rows, since the option list is empty.
        this.selectedId$delegate = new ModelRebuildDelegate("");
        this.options$delegate = new ModelRebuildDelegate(CollectionsKt.emptyList());
        this.currentMessage$delegate = new ModelRebuildDelegate("");
    }

    @Override
    protected void buildModels() {
        for (final SelectOptionWithInputActivity.Option option : getOptions()) {
            // Epoxy identifies rows by option.getId(), so two options with the same id collide.
            new PredefinedMessageModel(option.getTitle(), Intrinsics.areEqual(option.getId(), getSelectedId())).withListener((Function1) isChecked -> SelectOptionWithInputController.buildModels$lambda$3$lambda$2$lambda$1(this, option, (Boolean) isChecked)).id(option.getId()).addTo(this);
        }
    }

    /**
     * isChecked is ignored, so the option is reported whether the row was checked or unchecked.
     * The check mark itself changes only when selectedId is set from outside.
     */
    private static final Unit buildModels$lambda$3$lambda$2$lambda$1(SelectOptionWithInputController this$0, SelectOptionWithInputActivity.Option $option, boolean isChecked) {
        this$0.onMessageSelected.invoke($option);
        return Unit.INSTANCE;
    }

    public final String getCurrentMessage() {
        return (String) this.currentMessage$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final List<SelectOptionWithInputActivity.Option> getOptions() {
        return (List) this.options$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final String getSelectedId() {
        return (String) this.selectedId$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setCurrentMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.currentMessage$delegate.setValue(this, $$delegatedProperties[2], str);
    }

    public final void setOptions(List<SelectOptionWithInputActivity.Option> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.options$delegate.setValue(this, $$delegatedProperties[1], list);
    }

    public final void setSelectedId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedId$delegate.setValue(this, $$delegatedProperties[0], str);
    }
}
