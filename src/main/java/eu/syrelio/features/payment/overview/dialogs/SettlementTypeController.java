/*
 * Builds one row per settlement type, then a final "none" row. Each type row gets the model id
 * "type_" plus the type's id, shows its title literally, and passes that id to
 * onSettlementTypeClicked when tapped. The none row takes its title from a string resource and
 * calls onNoneItemClicked. The type list is fixed at construction, and Epoxy calls buildModels
 * whenever a model build is requested.
 */
package eu.syrelio.features.payment.overview.dialogs;

import app.base.SettlementType;
import app.core.Strings;
import app.ui.text.TextSource;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SettlementTypeController extends EpoxyController {
  private final List<SettlementType> settlementTypes;
  private final Function1<? super String, Unit> onSettlementTypeClicked;
  private final Function0<Unit> onNoneItemClicked;

  public SettlementTypeController(
      List<SettlementType> settlementTypes,
      Function1<? super String, Unit> onSettlementTypeClicked,
      Function0<Unit> onNoneItemClicked) {
    Intrinsics.checkNotNullParameter(settlementTypes, "settlementTypes");
    Intrinsics.checkNotNullParameter(onSettlementTypeClicked, "onSettlementTypeClicked");
    Intrinsics.checkNotNullParameter(onNoneItemClicked, "onNoneItemClicked");
    this.settlementTypes = settlementTypes;
    this.onSettlementTypeClicked = onSettlementTypeClicked;
    this.onNoneItemClicked = onNoneItemClicked;
  }

  private final void buildNoneItem() {
    SettlementModels.addModel(this, "none",
      new TextSource.Resource(Strings.settlement_type_none, new Object[0]),
      onNoneItemClicked);
  }

  private final void buildSettlementType(SettlementType type) {
    // Type ids must differ for the model ids to stay unique; ids 3 and 7 give "type_3" and
    // "type_7".
    SettlementModels.addModel(this, "type_" + type.getId(),
      new TextSource.Literal(type.getTitle()),
      new Function0<Unit>() {
        public final void onClick() {
          onSettlementTypeClicked.invoke(type.getId());
        }

        @Override
        public Unit invoke() {
          onClick();
          return Unit.INSTANCE;
        }
      });
  }
  
  /**
   * The none row is added last, so it follows every type; an empty list yields only the none row.
   */
  @Override protected void buildModels() {
    for (SettlementType settlementType : settlementTypes)
      this.buildSettlementType(settlementType);

    this.buildNoneItem();
  }
}
