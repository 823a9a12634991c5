/*
 * Adds one SettlementTypeModel with the given title and click action to an Epoxy controller under
 * the given id. Each argument is checked for null first, and a null one throws. Ids must differ
 * within one build for Epoxy to tell the models apart.
 */
package eu.syrelio.features.payment.overview.dialogs;

import app.ui.text.TextSource;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class SettlementModels {
    public static final void addModel(EpoxyController modelController, String id, TextSource title, Function0<Unit> clickListener) {
        Intrinsics.checkNotNullParameter(modelController, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        new SettlementTypeModel(title, clickListener)
            .id(id)
            .addTo(modelController);
    }
}
