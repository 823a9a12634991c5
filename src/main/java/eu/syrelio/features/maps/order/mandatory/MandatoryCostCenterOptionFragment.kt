/*
 * Shows a cost center option of an order and lets the user change it. bindOption fills in the
 * title, the chosen account name and the icon, and a tap starts the cost center selection screen.
 * The cost center that screen returns is wrapped into an option value and written to
 * orderViewModel under the option's id. isOptionValid checks both the option's own value and the
 * stored value to decide whether a mandatory option is satisfied.
 */
package eu.syrelio.features.maps.order.mandatory

import android.app.Activity
import android.os.Bundle
import com.bumptech.glide.Glide
import eu.syrelio.api.model.business.CostCenterSelection
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueCostCenter
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.databinding.MapItemMandatoryOptionCostCenterBinding
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.business.SelectedCostCenter
import io.reactivex.rxkotlin.plusAssign
import app.core.LayoutIds

/**
 * A fragment that allows the user to pick the cost center of the order.
 */
class MandatoryCostCenterOptionFragment : MandatoryOptionFragment() {

    companion object Factory {
        fun newInstance(id: String) =
            MandatoryCostCenterOptionFragment().apply {
                arguments = Bundle().apply { putString("id", id) }
            }
    }

    override val layoutId: Int
        get() = LayoutIds.mapItemMandatoryOptionCostCenter
    private val optionBinding: MapItemMandatoryOptionCostCenterBinding by bindOptionView(MapItemMandatoryOptionCostCenterBinding::bind)

    override fun bindOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Any option that is not an OptionCostCenter leaves the view unbound.
        val costCenterOption = option.first as? OptionCostCenter ?: return
        val valueOption = option.second as? OptionValueCostCenter

        optionBinding.title.text = costCenterOption.title
        // With no stored value the account text is set to null, so it shows nothing.
        optionBinding.accountTextview.text = valueOption?.value?.name
        Glide.with(optionBinding.iconImageview).load(costCenterOption.icon).into(optionBinding.iconImageview)

        optionBinding.selectionContainer.setOnClickListener {
            val intent = CostCenterSelectionActivity.createIntent(requireContext())
            // The result of this launch, sent with request code 1243, comes back through the
            // returned Maybe, and the subscription is added to viewDisposables.
            viewDisposables += startActivityForResultMaybe(intent, 1243)
                .subscribe { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data =
                            result.data?.getParcelableExtra<SelectedCostCenter>("cost_center")
                        // A result without the "cost_center" extra gives a null optionValue, and
                        // null is still passed to putOptionValue. A result other than RESULT_OK
                        // writes nothing.
                        val optionValue = data?.let {
                            OptionValueCostCenter(costCenterOption.id,
                                CostCenterSelection(costCenterOption.id, it.costCenter))
                        }
                        orderViewModel.putOptionValue(costCenterOption.id, optionValue)
                    }
                }
        }
    }

    override fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean {
        // data.first must be an OptionCostCenter, because the cast below throws for any other
        // option type.
        val option = data.first as ProductOption<*>?
        val optionValue = data.second as OptionValue?

        val costCenterSelection = (option as OptionCostCenter).value
            ?: (optionValue as? OptionValueCostCenter)?.value

        // A value set on the option itself wins over the user's stored choice. A non-mandatory
        // option is always valid. A mandatory one is invalid when both values are null.
        return !option.isMandatory || costCenterSelection != null
    }
}
