@file:JvmName("CallingCodeUiStateMapper")

package callingcode

import eu.syrelio.features.callingcodeselection.epoxy.CallingCodesController

/*
 * Kotlin form of CallingCodeUiStateMapperKt.
 */

/** The calling code list's state as the list controller takes it. */
fun toControllerData(uiState: CallingCodeSelectionUiState): CallingCodesController.ControllerData =
    CallingCodeUiStateMapperKt.toEpoxyModel(uiState)
