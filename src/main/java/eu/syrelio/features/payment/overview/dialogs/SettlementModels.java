package eu.syrelio.features.payment.overview.dialogs;

import app.ui.text.TextSource;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class SettlementModels {
    /**
     * Creates one SettlementTypeModel with the given id and adds it to the controller. Ids must be
     * unique within one build pass.
     */
    public static final void addModel(EpoxyController modelController, String id, TextSource title, Function0<Unit> clickListener) {
        Intrinsics.f(modelController, "<this>");
        Intrinsics.f(id, "id");
        Intrinsics.f(title, "title");
        Intrinsics.f(clickListener, "clickListener");
        new SettlementTypeModel(title, clickListener)
            .id(id)
            .addTo(modelController);
    }
}
