/*
 * Converts a picker state into the controller's input by copying its three fields across in order:
 * preselected entry, supported-code list, then letter sections.
 */
package callingcode;

import eu.syrelio.features.callingcodeselection.epoxy.CallingCodesController;

public abstract class CallingCodeUiStateMapperKt {
    public static final CallingCodesController.ControllerData toEpoxyModel(CallingCodeSelectionUiState uiState) {
        return createEpoxyModel(uiState);
    }

    private static final CallingCodesController.ControllerData createEpoxyModel(CallingCodeSelectionUiState uiState) {
        return new CallingCodesController.ControllerData(uiState.getPreSelectedCallingCodeInfo(), uiState.getFrequentlyUsedCodes(), uiState.getLetterSections());
    }
}
