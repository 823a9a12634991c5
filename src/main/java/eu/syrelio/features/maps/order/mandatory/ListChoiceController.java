/*
 * Builds one selectable Epoxy row per ListChoice, marking each selected or not from the current
 * SelectionMode and tinting it with the current ProductColors. Choices and colors live in
 * ModelRebuildDelegates reached through the two property references in $$delegatedProperties,
 * while selectionMode is a plain field whose setter requests a rebuild itself. Tapping a row
 * toggles that choice's id in the selection mode.
 */
package eu.syrelio.features.maps.order.mandatory;

import app.ui.text.TextSource;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.api.model.order.ListChoice;
import eu.syrelio.forms.ModelRebuildDelegate;

import app.theme.ProductColors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class ListChoiceController extends EpoxyController {
    static final KProperty[] $$delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ListChoiceController.class, "choices",
                    "getChoices()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ListChoiceController.class, "colors",
                    "getColors()Leu/syrelio/tinting/ProductColors;", 0))};
    private final ModelRebuildDelegate choices$delegate = new ModelRebuildDelegate(CollectionsKt.emptyList());
    /**
     * Defaults to single selection with deselection disallowed, so singleRequired starts true.
     */
    private SelectionMode selectionMode = new SelectionMode.Single(false);
    private final ModelRebuildDelegate colors$delegate = new ModelRebuildDelegate(ProductColors.TimeWindowDefaults.defaults());

    @Override
    protected void buildModels() {
        SelectionMode selectionMode = this.selectionMode;
        // True only for a Single mode that disallows deselecting; any other mode, or a Single that
        // allows deselecting, gives false.
        boolean singleRequired = selectionMode instanceof SelectionMode.Single
                && !((SelectionMode.Single) selectionMode).getAllowDeselect();
        for (ListChoice choice : getChoices()) {
            boolean selected = this.selectionMode.isSelected(choice.getId());
            SelectableListItemModel model = new SelectableListItemModel(singleRequired,
                    new TextSource.TextSourceLiteral(choice.getText()), getColors(), selected, 0);
            // getSelectionMode() is called at click time, so if the mode is replaced after this
            // build, the new mode is the one toggled.
            model.setClickListener(() -> {
                getSelectionMode().toggle(choice.getId());
                return Unit.INSTANCE;
            });
            // The choice id becomes the model id, so rows keep their identity across rebuilds;
            // choices therefore need distinct ids.
            model.id(choice.getId()).addTo(this);
        }
    }

    public final List<ListChoice> getChoices() {
        return (List) choices$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final ProductColors getColors() {
        return (ProductColors) colors$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public final void setChoices(List<ListChoice> choices) {
        choices$delegate.setValue(this, $$delegatedProperties[0], choices);
    }

    public final void setColors(ProductColors colors) {
        colors$delegate.setValue(this, $$delegatedProperties[1], colors);
    }

    public final void setSelectionMode(SelectionMode value) {
        selectionMode = value;

        // With no choices there are no rows to redraw, so the rebuild is skipped; the next build
        // still reads the new mode.
        if (!getChoices().isEmpty()) {
            requestModelBuild();
        }
    }
}
