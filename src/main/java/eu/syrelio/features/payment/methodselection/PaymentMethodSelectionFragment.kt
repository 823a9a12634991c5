/*
 * Shows payment methods and returns the user's choice to the host activity as an ArrayList under
 * "result", plus the first method's id under "id". onCreate gets the cache, the repository and the
 * order view model from the app's user component, and onViewCreated reads the arguments from
 * newInstance and wires the adapter and presenter. The presenter loads the methods and calls back
 * through the view methods, and adapter selections are pushed into it. Results from the coupon and
 * new-method screens either reload methods from the draft stream or finish with the added method.
 * Rx subscriptions go into one composite that is cleared with the view and disposed with the
 * fragment.
 */
package eu.syrelio.features.payment.methodselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.SnapshotCache
import eu.syrelio.App
import eu.syrelio.R
import app.core.ServiceHelper
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.payment.PaymentMethodsResult
import eu.syrelio.databinding.FragmentPaymentMethodSelectionBinding
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.keys.BundleKeys
import app.order.OrderViewModel
import app.payment.PaymentMethodRepository
import presenter.ListUtils
import presenter.PaymentMethodSelectionPresenter
import presenter.PaymentMethodSelectionPresenterImpl
import presenter.PaymentMethodSelectionView
import app.resource.singleToMaybeData
import app.ui.MaterialDialogs
import app.ui.stringArgument
import app.util.toArrayList
import app.delegate.toProperty
import app.delegate.viewBinding

class PaymentMethodSelectionFragment : Fragment(), PaymentMethodSelectionView {

    /**
     * Holds the balance-dialog and draft subscriptions; cleared in onDestroyView so a recreated
     * view can reuse it, and disposed only in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private val draftId by stringArgument(DRAFT_ID_KEY)

    /**
     * Filled from arguments in onViewCreated, together with paymentProcessId and orderId, then
     * forwarded when the new-method list screen is launched.
     */
    private var productId: String? = null

    private var paymentProcessId: String? = null

    private var orderId: String? = null

    /**
     * Created in onCreate and cleared after a coupon or new method is added, so the next load does
     * not reuse the stored method set.
     */
    private var paymentMethodsCache: SnapshotCache<PaymentMethodsResult>? = null

    private var cart: PaymentMethodRepository? = null

    /**
     * True only when a user state exists without a business member id; it controls the add
     * action's visibility and the automatic opening of the add screen.
     */
    private var canPay: Boolean = false

    /**
     * Looked up by draftId in onCreate and may be null, in which case observeDraft does nothing.
     */
    private var order: OrderViewModel? = null

    /**
     * The adapter and presenter are assigned in onViewCreated; any callback that touches them
     * relies on the view having been created first.
     */
    private lateinit var paymentMethodAdapter: PaymentMethodSelectionAdapter
    private lateinit var paymentMethodSelectionPresenter: PaymentMethodSelectionPresenter

    private val bindingProperty =
        viewBinding(FragmentPaymentMethodSelectionBinding::inflate)
    /**
     * Resolves through bindingProperty, which is filled when onCreateView inflates the layout.
     */
    private val binding by bindingProperty.toProperty()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {

            REQUEST_CODE_COUPON_INPUT -> {
                // After a coupon was added, the host result is set to 5, the used balance is reset
                // to 0.0, the cache is dropped and the list is reloaded from the draft.
                if (resultCode == Activity.RESULT_OK) {
                    requireActivity().setResult(5)
                    paymentMethodSelectionPresenter.setUsedBalance(0.0)
                    paymentMethodsCache!!.clear()
                    observeDraft()
                }
            }
            REQUEST_CODE_PAYMENT_METHOD_INPUT -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The "method" extra may be absent, in which case the screen finishes with an
                    // empty result list.
                    val paymentMethod = data!!.getSerializableExtra("method") as PaymentMethod?

                    paymentMethodsCache!!.clear()
                    // The repository refresh runs before finishing, so its observers see the newly
                    // added method.
                    cart!!.emitRefresh()

                    if (paymentMethod != null) {
                        finishWithResult(listOf(paymentMethod))
                    } else {
                        finishWithResult(emptyList())
                    }
                } else {
                    // When adding a method is cancelled, the whole selection screen closes without
                    // this branch setting a result.
                    requireActivity().finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val app = requireActivity().application as App
        paymentMethodsCache = app
            .userManager.component.fileCache
            .createCache("payment_methods.cache", PaymentMethodsResult::class.java)

        cart = app.userManager.component.paymentMethodRepository
        // Associates the fragment with the order view model for this draft id; observeDraft later
        // reads the draft from it.
        order = app.userManager.component.locationProvider.findRepository(draftId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_payment_method_selection, menu)
        menu.findItem(R.id.action_add_payment_method).isVisible = canPay
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingProperty.inflate(inflater, container).root
    }

    override fun onDestroy() {
        // dispose ends the composite for good, unlike clear in onDestroyView.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add_payment_method) {
            paymentMethodSelectionPresenter.onNewClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()

        val paymentMethodList = arguments.getSerializable("list") as List<PaymentMethod>
        val selectedMethodList = arguments.getSerializable("selectedList") as List<PaymentMethod>?
        val isCouponMode = arguments.getBoolean("isCouponMode")
        productId = arguments.getString("productId")
        paymentProcessId = arguments.getString("paymentProcessId")
        orderId = arguments.getString("orderId")

        val app = requireActivity().application as App
        val settings = app.settings
        val component = app.userManager.component
        val user = component.userViewModel.userState.value
        // A missing user state counts as unable to pay.
        canPay = user != null && !user.hasBusinessMemberId

        // With nothing to choose from, the add screen is launched at once, and setup below still
        // runs so the list is ready when the user returns.
        if (ListUtils.isEmpty(paymentMethodList) && canPay) {
            openNewPaymentMethod()
        }

        val api = component.apiService
        paymentMethodSelectionPresenter =
            PaymentMethodSelectionPresenterImpl(
                this,
                settings,
                api,
                isCouponMode,
                ServiceHelper()
            )

        // Receives an id from the adapter and opens the balance dialog for it.
        paymentMethodAdapter = PaymentMethodSelectionAdapter { id ->
            showBalanceInfo(
                id
            )
        }
        // Restores the methods that were pre-selected by the caller.
        paymentMethodAdapter.setSelectedMethods(selectedMethodList)
        paymentMethodAdapter.setActionListener { paymentMethod, _ ->
            // Without coupon mode only one method may be selected, and choosing it finishes the screen
            if (!isCouponMode) {
                paymentMethodAdapter.setSelectedMethods(null)
            }

            // Single-mode example: with A selected and B tapped, the selection is cleared,
            // toggling gives [B] and the screen finishes with [B]; in coupon mode toggling adds to
            // or removes from the existing set.
            paymentMethodAdapter.toggleSelection(paymentMethod)
            // The presenter keeps the selection, and in single mode the result list is read back
            // from it rather than from the adapter.
            paymentMethodSelectionPresenter.updateSelection(paymentMethodAdapter.getSelectedMethods())

            if (!isCouponMode) {
                finishWithResult(paymentMethodSelectionPresenter.getSelectedPaymentMethodList())
            }
        }
        binding.recyclerView.adapter = paymentMethodAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Dividers are inset from the start by the start dimension plus 40dp.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                Dimension.start + Dimension.Dp(40)
            )
        )

        // The presenter is expected to report through showLoading and showPaymentMethods, which
        // hides the progress indicator again.
        paymentMethodSelectionPresenter.loadPaymentMethods(paymentMethodList)
    }

    override fun openCouponInput() {
        startActivityForResult(
            NewCouponActivity.createIntent(
                requireContext(),
                null
            ), REQUEST_CODE_COUPON_INPUT
        )
    }

    private fun showBalanceInfo(id: String) {
        // Shows the balance message while the presenter's balance request loads; the subscription
        // joins the composite, so it ends with the view.
        MaterialDialogs.showDialogWhileLoading(
            requireContext(),
            R.string.balance_info_message,
            R.string.balance_info_positive,
            R.string.balance_info_negative,
            paymentMethodSelectionPresenter.getPaymentMethodBalanceInfo(id)
        ).addTo(disposables)
    }

    override fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun showPaymentMethods(methodList: List<PaymentMethod>) {
        paymentMethodAdapter.setItems(methodList)
        binding.progress.visibility = View.GONE
    }

    override fun openNewPaymentMethodList() {
        startActivityForResult(
            NewPaymentMethodListActivity.newIntentWithDetails(
                requireContext(),
                null,
                productId,
                paymentProcessId,
                orderId
            ), REQUEST_CODE_COUPON_INPUT
        )
    }

    /**
     * Chooses the coupon screen or the method list by the coupon-mode argument, and both answers
     * arrive under REQUEST_CODE_PAYMENT_METHOD_INPUT.
     */
    private fun openNewPaymentMethod() {
        val isCouponMode = requireArguments().getBoolean("isCouponMode")
        if (isCouponMode) {
            startActivityForResult(
                NewCouponActivity.createIntent(
                    requireContext(),
                    null
                ), REQUEST_CODE_PAYMENT_METHOD_INPUT
            )
        } else {
            startActivityForResult(
                NewPaymentMethodListActivity.newIntentWithDetails(
                    requireContext(), null, productId,
                    paymentProcessId,
                    orderId
                ),
                REQUEST_CODE_PAYMENT_METHOD_INPUT
            )
        }
    }

    /**
     * The full list goes under "result", but "id" is set only when the list is non-empty; for
     * example [A, B] yields result [A, B] and id A.id, while an empty list yields no "id".
     */
    private fun finishWithResult(paymentMethodList: List<PaymentMethod>) {
        val result = Intent()
        result.putExtra("result", paymentMethodList.toArrayList())
        if (paymentMethodList.isNotEmpty()) {
            result.putExtra("id", paymentMethodList[0].id)
        }
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, result)

        activity.finish()
    }

    /**
     * Clears the view model's selection, takes only the first draft emission and shows the first
     * OptionPayment's methods; a missing product, options list or payment option leaves the shown
     * list unchanged.
     */
    private fun observeDraft() {
        val viewModel = order ?: return
        viewModel.clearSelection()
        viewModel
            .draftStream
            .firstOrError()
            .singleToMaybeData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { draft ->
                val product = draft.product ?: return@subscribe
                val options = product.allOptions ?: return@subscribe
                val option =
                    (options.firstOrNull { it is OptionPayment } as OptionPayment?)
                        ?: return@subscribe

                paymentMethodAdapter.setItems(
                    option.paymentMethodList
                )
            }
            .addTo(disposables)
    }

    companion object factory {

        private val DRAFT_ID_KEY = BundleKeys key "draftId"

        /**
         * Let onActivityResult tell apart the results of the two kinds of launched screens.
         */
        private const val REQUEST_CODE_COUPON_INPUT = 1001
        private const val REQUEST_CODE_PAYMENT_METHOD_INPUT = 1002

        /**
         * See the [PaymentMethodSelectionActivity.createIntent] function of your parent activity.
         */
        fun newInstance(
            paymentMethodList: List<PaymentMethod>,
            selectedPaymentMethodList: List<PaymentMethod>?,
            isCouponMode: Boolean,
            productId: String?,
            orderId: String?,
            paymentProcessId: String?,
            draftId: String
        ): PaymentMethodSelectionFragment {
            val fragment = PaymentMethodSelectionFragment()
            // A new fragment has no arguments yet, so a fresh Bundle is created and attached.
            val args = fragment.arguments ?: Bundle().also { fragment.arguments = it }

            // These keys must match the ones onViewCreated reads, and the lists are stored as
            // ArrayList so they can be saved as Serializable.
            args.putSerializable("list", paymentMethodList.toArrayList())
            args.putSerializable("selectedList", selectedPaymentMethodList?.toArrayList())

            args.putBoolean("isCouponMode", isCouponMode)
            args.putString("productId", productId)
            args.putString("paymentProcessId", paymentProcessId)
            args.putString("orderId", orderId)
            args.putString(DRAFT_ID_KEY, draftId)

            return fragment
        }
    }
}
