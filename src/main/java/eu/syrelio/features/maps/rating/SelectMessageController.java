/*
 * Builds the Epoxy list for choosing a message: one row per predefined option, checked when its
 * uid matches the selected id, followed by a free-text row that exists only when a custom message
 * is set. The four inputs live in ModelRebuildDelegate properties written through the setters and
 * read back in buildModels. Row taps and text edits are not applied here; they go to the two
 * constructor callbacks, so the owner must update selectedId or currentMessage itself for the list
 * to change.
 */
package eu.syrelio.features.maps.rating;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.features.maps.active.OrderMessageActivity;
import eu.syrelio.features.maps.active.PredefinedMessageModel;

import eu.syrelio.forms.ModelRebuildDelegate;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.ui.text.TextSource;

public final class SelectMessageController extends EpoxyController {
    /**
     * Property references handed to the delegates. The getters and setters index this array, so
     * slot 0 is selectedId, 1 options, 2 customMessage and 3 currentMessage; reordering it would
     * pair a delegate with the wrong property.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectMessageController.class, "selectedId", "getSelectedId()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectMessageController.class, "options", "getOptions()Ljava/util/List;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectMessageController.class, "customMessage", "getCustomMessage()Leu/syrelio/features/maps/active/OrderMessageActivity$Message;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SelectMessageController.class, "currentMessage", "getCurrentMessage()Ljava/lang/String;", 0))};
    private final Function1<String, Unit> onCustomMessageChanged;
    private final Function1<OrderMessageActivity.Message, Unit> onMessageSelected;

    /**
     * Defaults are an empty selected id, no options, no custom message and empty text, so a
     * freshly built controller emits no rows at all.
     */
    private final ModelRebuildDelegate selectedId = new ModelRebuildDelegate("");

    private final ModelRebuildDelegate options = new ModelRebuildDelegate(CollectionsKt.emptyList());

    private final ModelRebuildDelegate customMessage = new ModelRebuildDelegate(null);

    private final ModelRebuildDelegate currentMessage = new ModelRebuildDelegate("");

    public SelectMessageController(Function1<OrderMessageActivity.Message, Unit> onMessageSelected, Function1<String, Unit> onCustomMessageChanged) {
        this.onMessageSelected = onMessageSelected;
        this.onCustomMessageChanged = onCustomMessageChanged;
    }

    @Override
    protected void buildModels() {
        for (final OrderMessageActivity.Message messageItem : getOptions()) {
            // A row is checked only on an exact uid match, so with the default empty selected id
            // no predefined row is checked unless an option's uid is itself empty.
            PredefinedMessageModel predefinedMessageModel = new PredefinedMessageModel(new TextSource.TextSourceLiteral(messageItem.getTitle()), Intrinsics.areEqual(messageItem.getUid(), getSelectedId()));
            predefinedMessageModel.withListener(new Function1() {
                // The checked flag is ignored, so any toggle of the row, including one that
                // unchecks it, reports this message as selected.
                public final void onSelected(boolean z) {
                    Function1 function1;
                    function1 = SelectMessageController.this.onMessageSelected;
                    function1.invoke(messageItem);
                }

                @Override
                public Object invoke(Object obj) {
                    onSelected(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }
            });
            // The uid doubles as the Epoxy model id, so uids should be unique and differ from
            // "%custom%", which the free-text row uses as its id.
            predefinedMessageModel.id(messageItem.getUid());
            predefinedMessageModel.addTo(this);
        }
        // The free-text entry is only shown when a custom message is available
        final OrderMessageActivity.Message customMessage2 = getCustomMessage();
        if (customMessage2 == null) {
            return;
        }
        // The free-text row counts as selected when the selected id equals the "%custom%" sentinel
        // that also serves as its model id.
        boolean customSelected = Intrinsics.areEqual("%custom%", getSelectedId());
        // The third flag is true only when custom is selected and options exist; the fourth is
        // true when custom is selected or there are no options. With no options and an empty
        // selected id they are false and true; with two options and "%custom%" selected both are
        // true.
        CustomMessageModel customMessageModel = new CustomMessageModel(customMessage2, getCurrentMessage(), customSelected && (getOptions().isEmpty() ^ true), customSelected || getOptions().isEmpty());
        customMessageModel.setCheckedListener(new Function1() {
            public final void onSelected(boolean z) {
                Function1 function1;
                function1 = SelectMessageController.this.onMessageSelected;
                function1.invoke(customMessage2);
            }

            @Override
            public Object invoke(Object obj) {
                onSelected(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }
        });
        // Each text edit goes to onCustomMessageChanged; currentMessage is not updated here, so
        // the owner must pass the text back through setCurrentMessage.
        customMessageModel.setTextListener(new Function1() {
            public final void changed(String message) {
                Function1 function1;
                function1 = SelectMessageController.this.onCustomMessageChanged;
                function1.invoke(message);
            }

            @Override
            public Object invoke(Object obj) {
                changed((String) obj);
                return Unit.INSTANCE;
            }
        });
        customMessageModel.id("%custom%");
        customMessageModel.addTo(this);
    }

    public final String getCurrentMessage() {
        return (String) this.currentMessage.getValue(this, $$delegatedProperties[3]);
    }

    public final OrderMessageActivity.Message getCustomMessage() {
        return (OrderMessageActivity.Message) this.customMessage.getValue(this, $$delegatedProperties[2]);
    }

    public final List<OrderMessageActivity.Message> getOptions() {
        return (List) this.options.getValue(this, $$delegatedProperties[1]);
    }

    public final String getSelectedId() {
        return (String) this.selectedId.getValue(this, $$delegatedProperties[0]);
    }

    public final void setCurrentMessage(String str) {
        this.currentMessage.setValue(this, $$delegatedProperties[3], str);
    }

    public final void setCustomMessage(OrderMessageActivity.Message messageItem) {
        this.customMessage.setValue(this, $$delegatedProperties[2], messageItem);
    }

    public final void setOptions(List<OrderMessageActivity.Message> list) {
        this.options.setValue(this, $$delegatedProperties[1], list);
    }

    public final void setSelectedId(String str) {
        this.selectedId.setValue(this, $$delegatedProperties[0], str);
    }
}
