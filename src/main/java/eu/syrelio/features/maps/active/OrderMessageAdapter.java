/*
 * Epoxy controller that lists predefined driver messages. It shows them either as a plain
 * quick-pick list under a header or, when showChecks is on, as check rows that mark the selected
 * one. Its three state values (selectedId, options and showChecks) are held in
 * ModelRebuildDelegate holders and read through the property references in delegatedProperties.
 * buildModels reads them to emit at most one header plus one PredefinedMessageModel per message.
 * Any row interaction is reported to onMessageSelected with that row's message.
 */
package eu.syrelio.features.maps.active;

import kotlin.reflect.KProperty;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.features.maps.address.ListHeader;
import eu.syrelio.forms.ModelRebuildDelegate;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

import app.core.Strings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import app.ui.text.TextSource.TextSourceLiteral;
import app.ui.text.TextSource.TextSourceResource;

public final class OrderMessageAdapter extends EpoxyController {
   private final Function1 onMessageSelected;
   /**
    * Index 0 is selectedId, 1 is options and 2 is showChecks; each getter and setter must pass the
    * matching entry.
    */
   static final KProperty[] delegatedProperties = new KProperty[]{
      Reflection.property1(new PropertyReference1Impl(OrderMessageAdapter.class, "selectedId", "getSelectedId()Ljava/lang/String;", 0)),
      Reflection.property1(new PropertyReference1Impl(OrderMessageAdapter.class, "options", "getOptions()Ljava/util/List;", 0)),
      Reflection.property1(new PropertyReference1Impl(OrderMessageAdapter.class, "showChecks", "getShowChecks()Z", 0))
   };
   private final ModelRebuildDelegate selectedId$delegate;
   private final ModelRebuildDelegate options$delegate;
   private final ModelRebuildDelegate showChecks$delegate;

   public OrderMessageAdapter(Function1 onMessageSelected) {
      super();
      Intrinsics.checkNotNullParameter(onMessageSelected, "onMessageSelected");
      this.onMessageSelected = onMessageSelected;
      // Starting state: no selection, no options and checks hidden.
      this.selectedId$delegate = new ModelRebuildDelegate("");
      this.options$delegate = new ModelRebuildDelegate(CollectionsKt.emptyList());
      this.showChecks$delegate = new ModelRebuildDelegate(false);
   }

   /**
    * The header is added only when checks are hidden and the list is not empty. For example, two
    * options with showChecks false give a header and two rows, while showChecks true gives just
    * the two rows.
    */
   protected void buildModels() {
      (new ListHeader(new TextSourceResource(Strings.quickHeader, new Object[0]))).id("header_quick").addIf(!this.getShowChecks() && !((Collection)this.getOptions()).isEmpty(), this);
      Iterable options = (Iterable)this.getOptions();

      // A row is drawn checked only when showChecks is on and its uid equals selectedId, so with
      // showChecks off no row is checked even if a uid matches. Each row's Epoxy id is its message
      // uid.
      for (Object element : options) {
         OrderMessageActivity.Message option = (OrderMessageActivity.Message)element;
         // Ignores the checked flag: checking and unchecking both pass this row's message, so the
         // receiver decides what a tap means.
         final class SelectionCallback extends Lambda implements Function1 {
            SelectionCallback() {
               super(1);
            }

            public final void invoke(boolean checked) {
               OrderMessageAdapter.this.onMessageSelected.invoke(option);
            }

            @Override
            public Object invoke(Object o) {
               invoke(((Boolean)o).booleanValue());
               return Unit.INSTANCE;
            }
         }

         (
               new PredefinedMessageModel(
                     new TextSourceLiteral(option.getTitle()),
                     this.getShowChecks() && Intrinsics.areEqual(option.getUid(), this.getSelectedId())
                  )
                  .withListener(new SelectionCallback())
                  .id(option.getUid())
            )
            .addTo(this);
      }
   }

   public final List<OrderMessageActivity.Message> getOptions() {
      return (List)this.options$delegate.getValue(this, delegatedProperties[1]);
   }

   public final String getSelectedId() {
      return (String)this.selectedId$delegate.getValue(this, delegatedProperties[0]);
   }

   public final boolean getShowChecks() {
      return (Boolean)this.showChecks$delegate.getValue(this, delegatedProperties[2]);
   }

   /**
    * These setters reject null through Kotlin's parameter check; setShowChecks takes a primitive
    * and needs none.
    */
   public final void setOptions(List<OrderMessageActivity.Message> options) {
      Intrinsics.checkNotNullParameter(options, "<set-?>");
      this.options$delegate.setValue(this, delegatedProperties[1], options);
   }

   public final void setSelectedId(String selectedId) {
      Intrinsics.checkNotNullParameter(selectedId, "<set-?>");
      this.selectedId$delegate.setValue(this, delegatedProperties[0], selectedId);
   }

   public final void setShowChecks(boolean showChecks) {
      this.showChecks$delegate.setValue(this, delegatedProperties[2], showChecks);
   }
}
