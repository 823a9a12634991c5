/*
 * Shows the user's payment methods and vouchers, lets them manage each method through a popup
 * menu, and edits tip and round-up settings. onViewCreated builds a PaymentViewModel that acts as
 * presenter and reports back through the PaymentView callbacks, plus a settlement presenter, then
 * reloadData puts the screen into its loading state and asks the presenter for data. The show
 * callbacks and showError switch between progress bars, content and the error group. Setting a
 * default, deleting a method or adding one sets activity result 5. When opened as first with no
 * saved state, onCreate launches the add-method list at once, and cancelling that list finishes
 * the activity.
 */
package eu.syrelio.features.payment.overview

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.core.ConfigFlags
import eu.syrelio.R
import app.core.ServiceHelper
import databinding.FragmentPaymentBinding
import eu.syrelio.App
import eu.syrelio.api.model.BackendError
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import app.base.SettlementType
import payment.PaymentPresenter
import payment.PaymentView
import payment.PaymentViewModel
import app.payment.PaymentMethodCounter
import app.resource.dataValues
import settlement.SettlementPresenter
import settlement.SettlementPresenterImpl
import settlement.SettlementRouter
import app.ui.DialogHelper
import app.delegate.viewBinding
import app.delegate.viewBindingHolder

class PaymentFragment : Fragment(), PaymentView {
    /**
     * Assigned in onViewCreated from ViewModelProvider, so any presenter call before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: PaymentPresenter
    private lateinit var settlementPresenter: SettlementPresenter
    /**
     * Both adapters are created in setupRecyclerViews; only this one gets a click listener, so
     * voucher rows open no menu.
     */
    private lateinit var paymentMethodAdapter: PaymentOverviewAdapter
    private lateinit var voucherAdapter: PaymentOverviewAdapter
    /**
     * Holds the balance dialog and user-observer subscriptions; onDestroyView clears it rather
     * than disposing it, so it stays usable when the view is created again.
     */
    private val disposables = CompositeDisposable()
    private val bindingHolder = viewBindingHolder(this, FragmentPaymentBinding::inflate)
    private val binding by viewBinding(bindingHolder)

    companion object {
        private const val EXTRA_IS_FIRST: String = "is_first"

        @JvmStatic
        fun newInstance(isFirst: Boolean): PaymentFragment {
            // A freshly constructed fragment has no arguments, so a bundle is created; the flag
            // stored here is read in onCreate and onActivityResult.
            val paymentFragment = PaymentFragment()
            var arguments = paymentFragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                paymentFragment.arguments = arguments
            }
            arguments.putBoolean(EXTRA_IS_FIRST, isFirst)
            return paymentFragment
        }
    }

    private fun onPaymentMethodMenuRequested(it: PaymentMethod, view: View) {
        showPaymentMenu(view, it)
    }

    private fun showPaymentMenu(view: View, selectedPaymentMethod: PaymentMethod) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.setOnMenuItemClickListener { item ->
            onPaymentMenuItemSelected(
                selectedPaymentMethod = selectedPaymentMethod,
                selectedItem = item
            )
        }
        // Items are added per method at runtime, so the menu is built and shown even when no flag
        // applies. For example, an active method that is selected and has no settlement or balance
        // gets only "set default".
        val menu: Menu = popupMenu.menu
        if (selectedPaymentMethod.isActive) {
            menu.add(0, R.id.action_set_default, 0, R.string.payment_method_set_default)
        }
        if (selectedPaymentMethod.isShowSettlement) {
            menu.add(0, R.id.action_settlement, 0, R.string.payment_method_settlement)
        }
        if (selectedPaymentMethod.isBalanceQueryable) {
            menu.add(0, R.id.action_balance, 0, R.string.payment_method_show_balance)
        }
        // Delete is offered only for a method that is not the preselected one and carries no
        // fixed amount.
        if (!selectedPaymentMethod.isSelected && !selectedPaymentMethod.hasAmount()) {
            menu.add(0, R.id.action_delete, 0, R.string.payment_method_delete)
        }
        popupMenu.show()
    }

    private fun onPaymentMenuItemSelected(selectedPaymentMethod: PaymentMethod, selectedItem: MenuItem): Boolean {
        // The returned Boolean is what the popup click listener reports; settlement and delete
        // return false even though they are handled.
        return when (selectedItem.itemId) {
            R.id.action_set_default -> {
                // Result code 5 tells the hosting activity that payment data changed; deletion and
                // a successful add set the same code.
                requireActivity().setResult(5)
                // The adapter highlight moves at once, before the presenter confirms;
                // showDefaultPaymentMethod sets it again when the presenter reports back.
                paymentMethodAdapter.setSelectedMethodId(selectedPaymentMethod.id)
                presenter.setFavoritePaymentMethod(selectedPaymentMethod.id)
                true
            }
            R.id.action_settlement -> {
                PaymentMethodSettlementDialog.show(
                    parentFragmentManager,
                    settlementPresenter.getSettlementTypes() ?: emptyList()
                ) { result ->
                    onSettlementSelected(selectedPaymentMethod, result)
                }
                false
            }
            R.id.action_delete -> {
                showDeleteConfirmation(selectedPaymentMethod)
                false
            }
            R.id.action_balance -> {
                // The loading dialog runs while fetchPaymentMethod completes; its subscription
                // goes into disposables so onDestroyView clears it with the view.
                DialogHelper.instance.showDialogWhileLoading(
                    requireContext(),
                    R.string.payment_method_balance_title,
                    R.string.payment_method_balance_message,
                    R.string.payment_method_balance_error,
                    presenter.fetchPaymentMethod(selectedPaymentMethod.id)
                ).addTo(disposables)
                true
            }
            else -> false
        }
    }

    private fun onSettlementSelected(
        selectedPaymentMethod: PaymentMethod,
        result: PaymentMethodSettlementDialog.SettlementResult
    ) {
        // Cancelled leaves everything as it is; Selected passes the method and chosen type on, and
        // the router built in onViewCreated refreshes the presenter afterwards.
        when (result) {
            is PaymentMethodSettlementDialog.SettlementResult.Cancelled -> return
            is PaymentMethodSettlementDialog.SettlementResult.Selected ->
                settlementPresenter.setSettlement(selectedPaymentMethod, result.selectedSettlementType)
        }
    }

    private fun showDeleteConfirmation(selectedPaymentMethod: PaymentMethod) {
        val message: String = getString(R.string.payment_method_delete_message, selectedPaymentMethod.title)
        val listener = DialogInterface.OnClickListener { dialog, which ->
            onDeleteConfirmed(
                selectedPaymentMethod,
                dialog,
                which
            )
        }

        // Only the positive button has a listener; cancel just dismisses, so onDeleteConfirmed
        // runs only on confirmation.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.payment_method_delete_title)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.payment_method_delete_confirm, listener)
            .show()
    }

    private fun onDeleteConfirmed(selectedPaymentMethod: PaymentMethod, dialog: DialogInterface?, which: Int) {
        // dialog and which are not read, because only the confirm button is wired to this
        // listener.
        presenter.deletePaymentMethod(selectedPaymentMethod.id)
    }

    override fun showError(error: BackendError?) {
        // The presenter can report after the view is destroyed, when binding access would fail.
        if (view == null) return
        binding.pbVouchers.visibility = View.GONE
        binding.pbPaymentMethods.visibility = View.GONE
        if (error != null) {
            val errorMessage = error.errorText
            if (view != null) {
                Snackbar.make(
                    requireView(),
                    errorMessage ?: "",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        // The error group replaces content only when both lists are empty. If three methods are
        // already loaded when a reload fails, they stay visible and only the snackbar appears.
        if (voucherAdapter.itemCount == 0 && paymentMethodAdapter.itemCount == 0) {
            binding.vgError.visibility = View.VISIBLE
            binding.vgContent.visibility = View.GONE
        }
    }

    override fun showTipEnabled(enabled: Boolean) {
        // Tracked each time the presenter reports the state, not only on user changes.
        Analytics.trackEventWithLabel(AnalyticsCategory.PAYMENT, "PAYMENT_ROUND_UP_CHANGED", enabled.toString())
        // If the value differs, the checked-change listener from onViewCreated fires and passes it
        // back to setPaymentSettingEnabled.
        binding.swRoundUp.isChecked = enabled
        binding.swRoundUp.visibility = View.VISIBLE
    }

    override fun showPaymentSettings(voucherList: List<*>?) {
        // Arriving vouchers replace the placeholder and also clear an error screen left by an
        // earlier failure.
        binding.vgVoucherPlaceholder.visibility = View.GONE
        binding.vgVouchers.visibility = View.VISIBLE
        voucherAdapter.setItems(voucherList)
        binding.pbVouchers.visibility = View.GONE
        binding.vgError.visibility = View.GONE
        binding.vgContent.visibility = View.VISIBLE
    }

    override fun showDefaultMessage(defaultPaymentCost: String?) {
        if (!defaultPaymentCost.isNullOrEmpty()) {
            binding.tvDefaultMessage.visibility = View.VISIBLE
            binding.tvDefaultMessage.text = defaultPaymentCost
        } else {
            binding.tvDefaultMessage.visibility = View.GONE
        }
    }

    /**
     * Hides only the voucher section; the payment-method list and its progress bar are left as
     * they are.
     */
    override fun showEmptyState() {
        binding.pbVouchers.visibility = View.GONE
        binding.vgVouchers.visibility = View.GONE
    }

    override fun showSelectedTip(tipValues: List<*>?, defaultPercent: Int) {
        @Suppress("UNCHECKED_CAST")
        binding.tipsView.setTipsData(tipValues as List<Int>?)
        binding.tipsView.setDefaultValue(defaultPercent)

        // The settings group's visibility follows ConfigFlags.flagTertiary, not whether tip values
        // arrived.
        binding.vgPaymentSettings.visibility = if (ConfigFlags.flagTertiary) View.VISIBLE else View.GONE
    }

    override fun showDefaultPaymentMethod(favoritePaymentMethodID: String) {
        paymentMethodAdapter.setSelectedMethodId(favoritePaymentMethodID)
        Analytics.trackEventWithLabel(
            AnalyticsCategory.PAYMENT_SETTINGS,
            "PAYMENT_SETTINGS_METHOD_AS_DEFAULT",
            favoritePaymentMethodID
        )
    }

    /**
     * Runs after a deletion: the row is removed locally, then settings are observed again so the
     * rest of the screen reflects the change.
     */
    override fun showSelectedPaymentMethod(deletePaymentMethodID: String) {
        requireActivity().setResult(5)
        Analytics.trackEventWithLabel(AnalyticsCategory.PAYMENT_SETTINGS, "PAYMENT_SETTINGS_METHOD_DELETED", deletePaymentMethodID)
        paymentMethodAdapter.removeById(deletePaymentMethodID)
        presenter.observeSettings()
    }

    override fun showSettlementTypes(settlementTypes: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        settlementPresenter.setSettlementTypes(settlementTypes as List<SettlementType>?)
    }

    override fun showPaymentMethods(paymentSettings: List<*>?) {
        binding.pbPaymentMethods.visibility = View.GONE
        binding.vgError.visibility = View.GONE
        // The "no payment methods" text appears only for null; an empty list shows neither that
        // text nor any rows.
        binding.tvNoPaymentMethods.visibility = if (paymentSettings == null) View.VISIBLE else View.GONE
        binding.vgContent.visibility = View.VISIBLE
        // Null becomes an empty list, so the adapter's old rows are cleared.
        paymentMethodAdapter.setItems(paymentSettings ?: emptyList<PaymentMethod>())
    }

    private fun setupRecyclerViews() {
        paymentMethodAdapter = PaymentOverviewAdapter()
        voucherAdapter = PaymentOverviewAdapter()

        paymentMethodAdapter.setClickListener { selectedPaymentMethod, view ->
            onPaymentMethodMenuRequested(
                selectedPaymentMethod,
                view
            )
        }
        binding.rvPaymentMethods.adapter = paymentMethodAdapter
        binding.rvVouchers.adapter = voucherAdapter

        binding.rvPaymentMethods.layoutManager = LinearLayoutManager(activity)
        binding.rvVouchers.layoutManager = LinearLayoutManager(activity)

        // Divider inset is the start dimension plus 40 dp, applied to both lists.
        val startMargin = Dimension.start + Dimension.DpDimension(40)
        binding.rvVouchers.addItemDecoration(DividerItemDecoration(requireContext(), startMargin))
        binding.rvPaymentMethods.addItemDecoration(DividerItemDecoration(requireContext(), startMargin))
    }

    private fun reloadData() {
        // Resets to the loading state; the show callbacks or showError hide the progress bars
        // again once the presenter answers.
        binding.vgError.visibility = View.GONE
        binding.vgContent.visibility = View.VISIBLE
        binding.pbPaymentMethods.visibility = View.VISIBLE
        binding.pbVouchers.visibility = View.VISIBLE
        presenter.refresh()
        presenter.observeSettings()
    }

    fun openNewPaymentMethodList() {
        // May be called from onCreate, before the settlement presenter is set up in onViewCreated
        val settlementTypes = if (::settlementPresenter.isInitialized) {
            settlementPresenter.getSettlementTypes()
        } else {
            null
        }
        // Request code 1230 is matched in onActivityResult.
        startActivityForResult(
            NewPaymentMethodListActivity.newIntentWithDetails(requireContext(), settlementTypes, null, null, null),
            1230
        )
    }

    private fun onTipChanged(tip: Int) {
        Analytics.trackEventWithLabel(AnalyticsCategory.PAYMENT, "PAYMENT_TIP_CHANGED", tip.toString())
        presenter.setTipPercent(tip)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1230 -> {
                // -1 is Activity.RESULT_OK. Removing EXTRA_IS_FIRST means that once a method was
                // added on first run, a later cancelled add no longer finishes the activity.
                if (resultCode == -1) {
                    requireActivity().setResult(5)
                    requireArguments().remove(EXTRA_IS_FIRST)
                    presenter.refresh()
                    presenter.observeSettings()
                } else if (requireArguments().getBoolean(EXTRA_IS_FIRST)) {
                    // Cancelling the first-run add leaves nothing to show, so the hosting activity
                    // is closed.
                    requireActivity().finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The savedInstanceState check keeps a recreated fragment from launching the add list a
        // second time.
        if (savedInstanceState == null && requireArguments().getBoolean(EXTRA_IS_FIRST)) {
            openNewPaymentMethodList()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_payment, menu)
        val menuItemAdd = menu.findItem(R.id.action_add_payment_method)
        val app = App.instance
        // The add action is hidden while the user has a business member id; the subscription goes
        // into disposables and is cleared with the view.
        disposables += app.userManager.getComponent().logger.observeUser().dataValues()
            .subscribe { user ->
                menuItemAdd?.isVisible = user.isBusinessMemberIdFilled.not()
            }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingHolder.inflate(inflater, container).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops balance dialogs and the user observer from touching a destroyed
        // view's binding.
        disposables.clear()
        // The PaymentViewModel reports to this fragment, so it goes with the view; a turned
        // screen's new fragment gets its own in onViewCreated.
        viewModelStore.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_add_payment_method) {
            openNewPaymentMethodList()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val app = App.instance
        val component = app.userManager.getComponent()
        val paymentMethodRepository = component.getPaymentMethodRepository()
        val paymentSettingsRepository = component.getPaymentSettingsRepository()
        val apiService = app.backendApi
        // The factory hands this fragment to the ViewModel as its view; since onDestroyView clears
        // the store, each new view gets a new PaymentViewModel bound to it.
        this.presenter = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PaymentViewModel(
                    this@PaymentFragment,
                    paymentMethodRepository,
                    paymentSettingsRepository,
                    apiService,
                    PaymentMethodCounter(ServiceHelper())
                ) as T
            }
        }).get(PaymentViewModel::class.java)

        // After a settlement is set, the router callback reloads the payment data.
        val router = SettlementRouter(activity) { presenter.refresh() }
        settlementPresenter = SettlementPresenterImpl(router, apiService)
        // Runs before the listeners and reloadData below, because the show callbacks and showError
        // read both adapters.
        setupRecyclerViews()

        // Nested scrolling is turned off on both lists, so they do not scroll on their own.
        binding.rvPaymentMethods.isNestedScrollingEnabled = false
        binding.rvVouchers.isNestedScrollingEnabled = false

        binding.btnRetry.setOnClickListener {
            reloadData()
        }
        binding.swRoundUp.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPaymentSettingEnabled(isChecked)
        }
        binding.tipsView.setTipsButtonValueChangedListener { value ->
            onTipChanged(value)
        }

        // Initial load, with both progress bars shown until the presenter reports.
        reloadData()
    }
}
