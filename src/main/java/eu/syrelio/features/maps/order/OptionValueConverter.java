/*
 * Converts a ProductOption that holds a chosen value into the OptionValue sent with the order. The
 * runtime class of the option picks the OptionValue subtype. Options without a value give null.
 * Classes that no branch matches also give null, after they are logged as errors and reported to
 * AppLogger as an IllegalArgumentException that is never thrown. One stateless instance is shared
 * through INSTANCE.
 */
package eu.syrelio.features.maps.order;

import logs.AppLogger;

import app.log.Logger;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionStation;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueAddress;
import eu.syrelio.api.model.order.OptionValueBoolean;
import eu.syrelio.api.model.order.OptionValueCostCenter;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.OptionValueSelectionWithInput;
import eu.syrelio.api.model.order.OptionValueString;
import eu.syrelio.api.model.order.OptionValueStringList;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.internal.Intrinsics;

public final class OptionValueConverter {
   public static final OptionValueConverter INSTANCE = new OptionValueConverter();

   private OptionValueConverter() {
   }

   public final OptionValue toOptionValue(ProductOption option) {
      Intrinsics.checkNotNullParameter(option, "option");
      // The generic value is checked first, so each branch below can treat its typed getValue as
      // present.
      if (option.getValue() == null) {
         return null;
      } else {
         String optionId = option.getId();
         String optionType = option.getType();
         OptionValue value;
         // Only the ID of the chosen payment value is sent, as a plain string.
         if (option instanceof OptionPayment) {
            value = (OptionValue)(new OptionValueString(optionId, optionType, ((OptionPayment)option).getValue().getID()));
         } else if (option instanceof OptionAddress) {
            // Address and station options both become OptionValueAddress, whose constructor takes
            // the type last. checkNotNull throws a NullPointerException if the cast value is null.
            Address address = (Address)((OptionAddress)option).getValue();
            Intrinsics.checkNotNull(address);
            value = (OptionValue)(new OptionValueAddress(optionId, address, optionType));
         } else if (option instanceof OptionStation) {
            Address address = (Address)((OptionStation)option).getValue();
            Intrinsics.checkNotNull(address);
            value = (OptionValue)(new OptionValueAddress(optionId, address, optionType));
         } else if (option instanceof OptionTextField) {
            value = (OptionValue)(new OptionValueString(optionId, optionType, ((OptionTextField)option).getValue()));
         } else if (option instanceof OptionCheckbox) {
            value = (OptionValue)(new OptionValueBoolean(optionId, optionType, ((OptionCheckbox)option).getValue()));
         } else if (option instanceof OptionDate) {
            value = (OptionValue)(new OptionValueLocalDateTime(optionId, optionType, ((OptionDate)option).getValue()));
         } else if (option instanceof OptionCostCenter) {
            // Cost-center and schedule values ignore option.getType() and pass a fixed type string
            // as the last argument.
            value = (OptionValue)(new OptionValueCostCenter(optionId, ((OptionCostCenter)option).getValue(), "BusinessCostCenter"));
         } else if (option instanceof OptionStationSchedule) {
            value = (OptionValue)(new OptionValueSchedule(optionId, ((OptionStationSchedule)option).getValue(), "StationSchedule"));
         } else if (option instanceof OptionList) {
            // Multi-choice lists send the whole list. Single-choice lists send only the first
            // element, so an empty list makes get(0) throw.
            if (((OptionList)option).getMultiChoiceMode()) {
               value = (OptionValue)(new OptionValueStringList(optionId, optionType, ((OptionList)option).getValue()));
            } else {
               value = (OptionValue)(new OptionValueString(optionId, optionType, (String)((OptionList)option).getValue().get(0)));
            }
         } else if (option instanceof OptionListWithInput) {
            value = (OptionValue)(new OptionValueSelectionWithInput(optionId, optionType, ((OptionListWithInput)option).getValue()));
         } else {
            // An unknown subclass does not stop the order. The error is logged, the exception
            // object is handed to AppLogger without being thrown, and null is returned just as for
            // an option with no value.
            Logger.error(Intrinsics.stringPlus("Unhandled option ", option.getClass()));
            IllegalArgumentException exception = new IllegalArgumentException(Intrinsics.stringPlus("Unhandled option ", option.getClass()));
            AppLogger.INSTANCE.logThrowable((Throwable)exception);
            value = null;
         }

         return value;
      }
   }
}
