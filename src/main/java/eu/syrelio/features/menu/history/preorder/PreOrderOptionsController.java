/*
 * Epoxy form controller that lists an optional pre-order header above the option items. The header
 * lives in a ModelRebuildDelegate. buildModels inserts the header first, then adds one option
 * model per FormItem from the options data. Option changes and clicks go to the supplied
 * callbacks, with IgnoreOptionClick as the third handler.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormOptionController;
import eu.syrelio.forms.ModelRebuildDelegate;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.Nullable;

public final class PreOrderOptionsController extends FormOptionController {
    /**
     * Property metadata for the header delegate; index 0 is passed on every get and set.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(PreOrderOptionsController.class, "header", "getHeader()Leu/syrelio/features/menu/history/preorder/Header;", 0))};
    private final ModelRebuildDelegate headerDelegate;
    private final boolean showPickupHint;

    public PreOrderOptionsController(boolean showPickupHint, Function1 onOptionChanged, Function1 onOptionClicked) {
        super(onOptionChanged, onOptionClicked, IgnoreOptionClick.instance);
        Intrinsics.checkNotNullParameter(onOptionChanged, "onOptionChanged");
        Intrinsics.checkNotNullParameter(onOptionClicked, "onOptionClicked");
        this.showPickupHint = showPickupHint;
        // The header starts as null, so no header row is built until setHeader supplies one.
        this.headerDelegate = new ModelRebuildDelegate(null);
    }

    private final void insertHeader() {
        Header header = getHeader();
        if (header != null) {
            // The fixed id "header" keeps the row's identity stable across builds, so Epoxy can
            // diff it instead of treating it as new.
            new PreOrderHeaderModel(header, this.showPickupHint).id("header").addTo(this);
        }
    }

    @Override
    protected void buildModels() {
        insertHeader();
        List list = (List) getOptions().getData();
        // With no option data loaded, only the header is built.
        if (list == null) {
            return;
        }
        for (FormItem option : (List<FormItem>) list) {
            addOption(option);
        }
    }

    @Nullable
    public final Header getHeader() {
        return (Header) this.headerDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setHeader(@Nullable Header header) {
        this.headerDelegate.setValue(this, delegatedProperties[0], header);
    }
}
