/*
 * Shows a list option as a RecyclerView of choices, in either single-choice or multi-choice mode.
 * onViewCreated creates the ListChoiceController and attaches its adapter, so it must run before
 * bindOption. bindOption builds a SelectionMode, seeds it with the stored value, subscribes to its
 * changes and hands both the mode and the choices to the controller. Each selection change is
 * written straight to orderViewModel under the list's id, as one string or as a list of strings.
 * Color changes reach the controller only once it exists.
 */
package eu.syrelio.features.maps.order.mandatory

import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.ProductOption
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegate.bindOnce
import eu.syrelio.api.model.order.OptionList
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.OptionValueStringList
import eu.syrelio.databinding.MapItemMandatoryOptionListBinding
import io.reactivex.disposables.Disposable
import app.core.LayoutIds
import app.theme.ProductColors as PickerColors

/**
 * A fragment that allows the user to pick options from a list of options.
 */
class MandatoryListOptionFragment : MandatoryOptionFragment() {

    companion object Factory {
        fun newInstance(id: String) =
            MandatoryListOptionFragment().apply {
                arguments = Bundle().apply { putString("id", id) }
            }
    }

    override val layoutId: Int
        get() = LayoutIds.mapItemMandatoryOptionList
    private val optionBinding: MapItemMandatoryOptionListBinding by bindOptionView(MapItemMandatoryOptionListBinding::bind)

    private var selectionListener: Disposable? by bindOnce()

    /**
     * Assigned in onViewCreated. bindOption and both bind helpers read it without checking.
     */
    private lateinit var controller: ListChoiceController

    private fun bindSingleSelection(list: OptionList, valueOption: OptionValueString?) {
        val selectionMode = SelectionMode.Single()
        // Sets the stored string as the starting selection before any listener is attached.
        valueOption?.value?.let(selectionMode::toggle)

        selectionListener =
            selectionMode.selectionChanges.subscribe {
                // When nothing is selected, element is null and an OptionValueString with a null
                // value is stored.
                val element = selectionMode.getSelection().value as String?
                val optionValue = OptionValueString(list.id, list.type, element)
                orderViewModel.putOptionValue(list.id, optionValue)
            }

        controller.setSelectionMode(selectionMode)
    }

    private fun bindMultiSelection(list: OptionList, valueOption: OptionValueStringList?) {
        val selectionMode = SelectionMode.Multi()
        // Each stored string is toggled once. For example, a stored list of "a" and "b" starts
        // with both toggled.
        valueOption?.value?.forEach(selectionMode::toggle)

        selectionListener =
            selectionMode.selectionChanges.subscribe {
                // Every change publishes the whole current set of selected ids, not just the id
                // that changed.
                val elements = selectionMode.getSelectedIds()
                val optionValue =
                    OptionValueStringList(list.id,
                        list.type,
                        elements.toList())
                orderViewModel.putOptionValue(list.id, optionValue)
            }

        controller.setSelectionMode(selectionMode)
    }

    override fun bindOption(option: Pair<ProductOption<*>, OptionValue?>) {
        val listOption = option.first as? OptionList ?: return

        // multiChoiceMode picks the mode. A stored value of the other kind fails the safe cast and
        // becomes null, so the list starts with no stored selection.
        if (listOption.multiChoiceMode) {
            bindMultiSelection(listOption, option.second as? OptionValueStringList)
        } else {
            bindSingleSelection(listOption, option.second as? OptionValueString)
        }

        // The choices are set after the selection mode, so the controller already has its mode
        // when the choices arrive.
        controller.setChoices(listOption.choiceList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        optionBinding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        controller = ListChoiceController()
        controller.setColors(colors)
        optionBinding.recyclerview.adapter = controller.adapter
    }

    override fun onColorsChanged(colors: PickerColors) {
        // Colors that arrive before onViewCreated are skipped here. onViewCreated then applies the
        // current colors to the new controller.
        if (::controller.isInitialized) {
            controller.setColors(colors)
        }
    }
}
