/*
 * Hosts the payment-method selection screen inside a single fragment container. The companion's
 * factories pack the method list, the pre-selected methods, the coupon-mode flag, the product,
 * order and payment-process ids and the draft id into Intent extras. onCreate reads those same
 * keys back and passes them to PaymentMethodSelectionFragment.newInstance. The extra keys written
 * in createIntentWithDetails must therefore match the ones read in onCreate.
 */
package eu.syrelio.features.payment.methodselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import eu.syrelio.R
import eu.syrelio.api.model.order.PaymentMethod
import app.keys.BundleKeys
import results.BaseActivity2
import app.ui.intentTypedStringExtra
import app.util.toArrayList

class PaymentMethodSelectionActivity : BaseActivity2() {

    /**
     * Read lazily from the launching intent under DRAFT_ID_KEY, which createIntentWithDetails
     * always writes (an empty string by default).
     */
    private val draftId by intentTypedStringExtra(DRAFT_ID_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager has already restored the fragment, so adding another
        // here would stack a second copy in the container.
        if (savedInstanceState != null) {
            return
        }
        // Requires "list" to be present as written by createIntentWithDetails, while
        // "selectedList" may be missing and then stays null.
        val paymentMethods = intent.getSerializableExtra("list") as List<PaymentMethod>
        val selectedPaymentMethods = intent.getSerializableExtra("selectedList") as List<PaymentMethod>?
        val isCouponMode = intent.getBooleanExtra("isCouponMode", false)
        val productId = intent.getStringExtra("productId")
        val orderId = intent.getStringExtra("orderId")
        val paymentProcessId = intent.getStringExtra("paymentProcessId")
        val paymentMethodSelectionFragment = PaymentMethodSelectionFragment.newInstance(
            paymentMethods,
            selectedPaymentMethods,
            isCouponMode,
            productId,
            orderId,
            paymentProcessId,
            draftId
        )
        // Added only on first creation; every argument the fragment needs travels in its arguments
        // bundle, not in this activity.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, paymentMethodSelectionFragment).commit()
    }

    companion object IntentFactory {
        private val DRAFT_ID_KEY = BundleKeys key "draftId"
        /**
         * Creates an intent to show the given list of payment methods for selection.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            paymentMethodList: List<PaymentMethod>,
            selectedPaymentMethodList: List<PaymentMethod>?,
            isCouponMode: Boolean
        ): Intent {
            // Delegates with null product, order and payment-process ids, leaving draftId at its
            // default empty string.
            return createIntentWithDetails(
                context,
                paymentMethodList,
                selectedPaymentMethodList,
                isCouponMode,
                null,
                null,
                null
            )
        }

        /**
         * Creates an intent to show the given list of payment methods for selection.
         *
         * Fills data required to add payment methods
         */
        @JvmStatic
        fun createIntentWithDetails(
            context: Context,
            paymentMethodList: List<PaymentMethod>,
            selectedPaymentMethodList: List<PaymentMethod>?,
            isCouponMode: Boolean,
            buyProductId: String? = null,
            orderId: String? = null,
            paymentProcessId: String? = null,
            draftId: String = ""
        ): Intent {
            val intent = Intent(context, PaymentMethodSelectionActivity::class.java)
            // Lists are stored as ArrayList, which is Serializable, so getSerializableExtra in
            // onCreate can read them back.
            intent.putExtra("list", paymentMethodList.toArrayList())
            intent.putExtra("selectedList", selectedPaymentMethodList?.toArrayList())
            intent.putExtra("isCouponMode", isCouponMode)
            intent.putExtra("productId", buyProductId)
            intent.putExtra("paymentProcessId", paymentProcessId)
            intent.putExtra("orderId", orderId)
            // Stored under the BundleKeys-derived key rather than a literal, matching the key
            // intentTypedStringExtra reads in the draftId delegate.
            intent.putExtra(DRAFT_ID_KEY, draftId)

            return intent
        }
    }
}
