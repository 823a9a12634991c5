/*
 * Turns a list of form items into Epoxy view models and keeps that list in step with user edits.
 * addOption, which subclasses can call while building models, picks a model class by the item's
 * runtime type and wires its listeners. Checkbox, text, single and multi selection edits build a
 * changed copy of the item, which update swaps into the options list by id and stores through
 * setOptions before passing it to onOptionChanged. Line and info items only report clicks, and
 * every model reports clears. Colors and options sit in rebuild delegates, so changing either one
 * requests a new model build.
 */
package eu.syrelio.forms;

import kotlin.collections.CollectionsKt;

import com.airbnb.epoxy.EpoxyController;

import app.forms.fields.ActionFormItem;
import app.forms.fields.BaseFormItem;
import app.forms.fields.CheckBoxFormItem;
import app.forms.fields.InfoFieldItem;
import app.forms.fields.MultiSelectFormItem;
import app.forms.fields.PickerFieldItem;
import app.forms.fields.SingleSelectFormItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

import app.resource.Resource;

import app.ui.text.TextSource;

import app.theme.ProductColors;

import kotlin.Unit;

public abstract class FormOptionController extends EpoxyController {
    public final ProductColors getColors() {
        return (ProductColors) colorsDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final Resource<List<FormItem>> getOptions() {
        return optionsDelegate.getValue(this, $$delegatedProperties[1]);
    }

    /**
     * Callbacks given by the owner: changed gets the edited copy after it is stored, clicked gets
     * the original line or info item, and cleared gets the item whose model reported a clear.
     */
    private final Function1<FormItem, Unit> onOptionChanged;
    private final Function1<FormItem, Unit> onOptionClicked;
    private final Function1<FormItem, Unit> onOptionCleared;
    /**
     * Starts with the default palette; a different palette set through setColors triggers a
     * rebuild.
     */
    private final ModelRebuildDelegate<ProductColors> colorsDelegate = new ModelRebuildDelegate<>(ProductColors.Companion.getDefault());
    /**
     * Starts as an empty resource; setOptions and update replace it as a whole rather than
     * mutating it.
     */
    private final ModelRebuildDelegate<Resource<List<FormItem>>> optionsDelegate = new ModelRebuildDelegate<>(new Resource.EmptyResource<>());
    /**
     * Property references handed to the delegates: index 0 is colors and index 1 is options, and
     * each getter and setter must pass its matching index.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(FormOptionController.class, "colors", "getColors()Leu/syrelio/tinting/ProductColors;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(FormOptionController.class, "options", "getOptions()Leu/syrelio/repository/Resource;", 0))};

    public FormOptionController(Function1<FormItem, Unit> onOptionChanged, Function1<FormItem, Unit> onOptionClicked, Function1<FormItem, Unit> onOptionCleared) {
        Intrinsics.checkNotNullParameter(onOptionChanged, "onOptionChanged");
        Intrinsics.checkNotNullParameter(onOptionClicked, "onOptionClicked");
        Intrinsics.checkNotNullParameter(onOptionCleared, "onOptionCleared");
        this.onOptionChanged = onOptionChanged;
        this.onOptionClicked = onOptionClicked;
        this.onOptionCleared = onOptionCleared;
    }

    /**
     * Returns a new list of the same length and order in which every item whose id equals update's
     * id is replaced by update, e.g. ids [a, b, c] with an update for b give [a, b', c]. A null
     * list gives null, and items sharing an id are all replaced.
     */
    private final List<FormItem> replace(List<? extends FormItem> list, FormItem update) {
        List<FormItem> replaced;
        if (list != null) {
            Iterable<? extends FormItem> items = list;
            // Presizes the result to the input size, or to 10 when the input is not a Collection.
            ArrayList<FormItem> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (FormItem option : items) {
                // Ids are compared with null-aware equality, and items that do not match are kept
                // as they are.
                if (Intrinsics.areEqual(option.getId(), update.getId())) {
                    option = update;
                }
                result.add(option);
            }
            replaced = result;
        } else {
            replaced = null;
        }
        return replaced;
    }

    /**
     * The list is stored before the callback runs, so a callback that reads getOptions already
     * sees the new item.
     */
    private final void update(FormItem formItem) {
        // The delegate requests a model build only if the new resource differs from the stored
        // one.
        setOptions(getOptions().withData(replace((List) getOptions().getData(), formItem)));
        this.onOptionChanged.invoke(formItem);
    }

    /**
     * Checks the item's type in a fixed order and builds the matching model. It then sets colors
     * and the clear listener, uses the item id as the Epoxy id and adds the model to this
     * controller.
     */
    protected final void addOption(final FormItem formItem) {
        Intrinsics.checkNotNullParameter(formItem, "option");
        final BaseFormItem formItem2;
        if (formItem instanceof FormItem.CheckBoxItem) {
            final class CheckedListener extends Lambda implements Function1 {
                CheckedListener() {
                    super(1);
                }

                /**
                 * Each listener copies the item captured when this model was built, not the
                 * current list entry; after the rebuild that update triggers, the new model
                 * captures the updated item.
                 */
                public final void invoke(boolean accepted) {
                    // Keeps meta and text and takes the checked state from the model.
                    FormOptionController.this.update(((FormItem.CheckBoxItem) formItem).copy(((FormItem.CheckBoxItem) formItem).getMeta(), ((FormItem.CheckBoxItem) formItem).getText(), accepted));
                }

                @Override
                public Object invoke(Object value) {
                    this.invoke(((Boolean) value).booleanValue());
                    return Unit.INSTANCE;
                }
            }
            formItem2 = new CheckBoxFormItem((FormItem.CheckBoxItem) formItem).setOnChecked(new CheckedListener());
        } else if (formItem instanceof FormItem.TextInputItem) {
            final class TextListener extends Lambda implements Function1 {
                TextListener() {
                    super(1);
                }

                public final void invoke(String input) {
                    Intrinsics.checkNotNullParameter(input, "it");
                    FormOptionController.this.update(((FormItem.TextInputItem) formItem).copy(((FormItem.TextInputItem) formItem).getMeta(), ((FormItem.TextInputItem) formItem).getHint(), ((FormItem.TextInputItem) formItem).getType(), input));
                }

                @Override
                public Object invoke(Object value) {
                    this.invoke((String) value);
                    return Unit.INSTANCE;
                }
            }
            formItem2 = new PickerFieldItem((FormItem.TextInputItem) formItem).setOnValueSelected(new TextListener());
        } else if (formItem instanceof SingleOption) {
            final class SingleSelectionListener extends Lambda implements Function1 {
                SingleSelectionListener() {
                    super(1);
                }

                public final void invoke(String input) {
                    Intrinsics.checkNotNullParameter(input, "it");
                    // Mask 7 sets bits 1, 2 and 4, so meta, title and options come from the item,
                    // and only the selection id is taken from the model's value; the null
                    // arguments are ignored.
                    FormOptionController.this.update(SingleOption.copy$default((SingleOption) formItem, (FormItemMeta) null, (TextSource) null, (List) null, input, 7, (Object) null));
                }

                @Override
                public Object invoke(Object value) {
                    this.invoke((String) value);
                    return Unit.INSTANCE;
                }
            }
            formItem2 = new SingleSelectFormItem((SingleOption) formItem).setOnSelected(new SingleSelectionListener());
        } else if (formItem instanceof MultiOption) {
            final class MultiSelectionListener extends Lambda implements Function1 {
                MultiSelectionListener() {
                    super(1);
                }

                public final void invoke(List<String> input) {
                    Intrinsics.checkNotNullParameter(input, "it");
                    // Same mask 7 as the single case: the whole selection id list is replaced by
                    // the list the model reported.
                    FormOptionController.this.update(MultiOption.copy$default((MultiOption) formItem, (FormItemMeta) null, (TextSource) null, (List) null, input, 7, (Object) null));
                }

                @Override
                public Object invoke(Object value) {
                    this.invoke((List) value);
                    return Unit.INSTANCE;
                }
            }
            formItem2 = new MultiSelectFormItem((MultiOption) formItem).setOnSelected(new MultiSelectionListener());
        } else if (formItem instanceof FormItem.LineItem) {
            final class LineClickListener extends Lambda implements Function0 {
                LineClickListener() {
                    super(0);
                }

                public final void onClicked() {
                    FormOptionController.this.getOnOptionClicked().invoke(formItem);
                }

                @Override
                public Object invoke() {
                    this.onClicked();
                    return Unit.INSTANCE;
                }
            }
            formItem2 = new InfoFieldItem((FormItem.LineItem) formItem).setOnAction(new LineClickListener());
        } else if (formItem instanceof FormItem.InfoTextItem) {
            final class InfoClickListener extends Lambda implements Function0 {
                InfoClickListener() {
                    super(0);
                }

                public final void onClicked() {
                    FormOptionController.this.getOnOptionClicked().invoke(formItem);
                }

                @Override
                public Object invoke() {
                    this.onClicked();
                    return Unit.INSTANCE;
                }
            }
            formItem2 = new ActionFormItem((FormItem.InfoTextItem) formItem).setOnAction(new InfoClickListener());
        } else {
            // Any other FormItem subtype fails here instead of being skipped, so a new subtype
            // needs its own branch above.
            throw new IllegalStateException("Unsupported " + formItem.getClass().getSimpleName());
        }

        // Colors are read when the model is created; setColors changes them only by requesting a
        // rebuild, not by updating existing models.
        if (formItem2 instanceof BaseFormItem) {
            formItem2.setColors(this.getColors());
        }

        // Every model, whatever its type, forwards a clear to onOptionCleared with the original
        // item; this class leaves the options list unchanged on a clear.
        final class ClearListener extends Lambda implements Function0 {
            ClearListener() {
                super(0);
            }

            public final void onCleared() {
                FormOptionController.this.getOnOptionCleared().invoke(formItem);
            }

            @Override
            public Object invoke() {
                this.onCleared();
                return Unit.INSTANCE;
            }
        }
        // The Epoxy id is the same id that replace matches on, so the rebuilt model for an edited
        // item keeps the id of the one it replaces.
        formItem2.setOnCleared(new ClearListener()).id(formItem.getId()).addTo(this);
    }

    /**
     * These getters give subclasses and the local listener classes access to the callbacks.
     */
    protected final Function1<FormItem, Unit> getOnOptionChanged() {
        return this.onOptionChanged;
    }

    protected final Function1<FormItem, Unit> getOnOptionClicked() {
        return this.onOptionClicked;
    }

    protected final Function1<FormItem, Unit> getOnOptionCleared() {
        return this.onOptionCleared;
    }

    /**
     * Setting an equal palette again does nothing, because the delegate only rebuilds on a change.
     */
    public final void setColors(ProductColors colors) {
        Intrinsics.checkNotNullParameter(colors, "<set-?>");
        this.colorsDelegate.setValue(this, $$delegatedProperties[0], colors);
    }

    public final void setOptions(Resource<List<FormItem>> options) {
        Intrinsics.checkNotNullParameter(options, "<set-?>");
        this.optionsDelegate.setValue(this, $$delegatedProperties[1], options);
    }

}
