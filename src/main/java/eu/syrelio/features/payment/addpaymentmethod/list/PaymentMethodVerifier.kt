/*
 * Wraps Braintree's callback-based client calls in RxJava Singles for verifying a stored payment
 * method and for Google Pay. verifyPaymentMethod builds the clients and a 3DS request, then zips
 * device-data collection with a chain that fetches the most recent drop-in method and, for
 * unverified cards, races direct 3DS against an activity-result path. googlePayFunction builds its
 * clients once and returns a function that stores a client token and starts a Google Pay request
 * on each call. buildThreeDsRequest fills request fields from the signed-in user for both
 * verification and createTransactionRequest, and can throw synchronously.
 */
package eu.syrelio.features.payment.addpaymentmethod.list

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.country.Alpha2CountryCode
import app.rx.logSingle
import app.payment.checkout.BraintreePayment
import com.braintreepayments.api.BraintreeSharedPreferencesException
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.GooglePayClient
import com.braintreepayments.api.GooglePayRequest
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecureListener
import com.braintreepayments.api.ThreeDSecureRequest
import com.braintreepayments.api.ThreeDSecureResult
import eu.syrelio.App
import eu.syrelio.api.model.payment.Merchant
import eu.syrelio.api.model.payment.PaymentMethodType
import eu.syrelio.api.model.user.User
import results.ActivityResult
import results.BaseActivity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.lang.IllegalStateException
import com.google.android.gms.wallet.TransactionInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentFormHelper.applyAlternateOptions
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentFormHelper.applyDefaultOptions
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentFormHelper.formatAmount

/**
 * Performs 3DS validation, collects device data and starts Google Pay
 */
object PaymentMethodVerifier {

	/**
	 * Fills a 3DS request from the current user: email, phone, IP and billing names, plus the
	 * street, city, zip and country from paymentAddress when present. Throws through loadUser when
	 * no user value exists, before any Single is created.
	 */
	private fun buildThreeDsRequest(
		context: Context,
		amount: String?,
		ipAddress: String?
	): ThreeDSecureRequest {
		val request = ThreeDSecureRequest()
		request.setAmount(amount)
		request.setVersionRequested("2")
		val user = loadUser(context)
		request.setEmail(user.email)
		request.setMobilePhoneNumber(user.userPhoneNumber?.formattedNumber)
		val customerInfo = ThreeDSecureAdditionalInformation()
		customerInfo.setIpAddress(ipAddress)
		request.setAdditionalInformation(customerInfo)
		val postalAddress = ThreeDSecurePostalAddress()
		postalAddress.setGivenName(user.firstName)
		postalAddress.setSurname(user.lastName)
		// With no paymentAddress the billing address carries only given name and surname.
		user.paymentAddress?.run {
			postalAddress.setLocality(city)
			postalAddress.setPostalCode(zip)
			postalAddress.setStreetAddress(streetLine)
			// The country is set only if it parses as an Alpha-2 code; otherwise null is passed.
			postalAddress.setCountryCodeAlpha2(country?.let { Alpha2CountryCode.parseOrNull(it)?.toString() })
		}
		request.setBillingAddress(postalAddress)
		return request
	}

	/**
	 * Reads the current value of the user state; a missing value is recorded in Crashlytics and
	 * rethrown, so callers fail at call time rather than on subscription.
	 */
	private fun loadUser(context: Context): User {
		val userState = (context.applicationContext as App).userManager.userComponent().getUserViewModel().getUserState()
		return userState.getValue() ?: run {
			val e = IllegalStateException("User not available for 3ds check $userState")
			Firebase.crashlytics.recordException(e)
			throw e
		}
	}

	@JvmStatic
	fun googlePayFunction(
		fragmentActivity: AppCompatActivity
	): (BraintreePayment) -> Single<PaymentMethodNonce> {
		// Shared by the token provider and the returned function: each call of the returned
		// function overwrites it, and the provider reads it whenever Braintree asks for
		// authorization.
		var clientToken = ""
		val tokenProvider = ClientTokenProvider {
			provideClientToken(clientToken, it)
		}
		// If BraintreeClient creation throws BraintreeSharedPreferencesException, the
		// "BraintreeApi" preferences are deleted and creation is tried once more; a second failure
		// propagates to the caller.
		val braintreeClient = try {
			BraintreeClient(fragmentActivity, tokenProvider)
		} catch (e: BraintreeSharedPreferencesException) {
			Firebase.crashlytics.log("Retrying braintree creation")
			fragmentActivity.deleteSharedPreferences("BraintreeApi")
			BraintreeClient(fragmentActivity, tokenProvider)
		}
		// One GooglePayClient serves every call of the returned function.
		val googlePayClient = GooglePayClient(fragmentActivity, braintreeClient)
		return {
			// The token is stored before the Single is built, so a token request made during this
			// payment sees this clientId.
			clientToken = it.clientId
			// Cold Single: Google Pay starts only when it is subscribed.
			Single.create<PaymentMethodNonce> { emitter ->
				startGooglePay(it, googlePayClient, fragmentActivity, emitter)
			}
		}
	}

	/**
	 * Passes the captured token to Braintree when it is non-empty; otherwise reports failure
	 * through the callback instead of throwing.
	 */
	private fun provideClientToken(clientToken: String, callback: ClientTokenCallback) {
		clientToken.takeIf(String::isNotEmpty)?.let(callback::onSuccess)
			?: callback.onFailure(IllegalStateException("token was never set"))
	}

	private fun startGooglePay(
		payment: BraintreePayment,
		googlePayClient: GooglePayClient,
		fragmentActivity: AppCompatActivity,
		emitter: SingleEmitter<PaymentMethodNonce>
	) {
		// Currency falls back to "EUR" when the payment has none; the price string comes from
		// formatAmount with the same currency.
		val transactionInfo = TransactionInfo.newBuilder()
			.setTotalPrice(formatAmount(payment.amount, payment.currency))
			.setTotalPriceStatus(3)
			.setCurrencyCode(payment.currency ?: "EUR")
			.build()

		val googlePayRequest = GooglePayRequest()
		googlePayRequest.setTransactionInfo(transactionInfo)
		googlePayRequest.setBillingAddressRequired(true)
		FirebaseCrashlytics.getInstance().log("Start Google Pay")
		// Replaces any listener set by an earlier call on this shared client, so only the latest
		// subscriber's emitter receives the outcome.
		googlePayClient.setListener(object : GooglePayListener {
			override fun onGooglePayFailure(e: Exception) {
				emitter.onError(e)
			}

			override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
				emitter.onSuccess(paymentMethodNonce)
			}
		})
		googlePayClient.requestPayment(fragmentActivity, googlePayRequest)
	}

	@JvmStatic
	fun verifyPaymentMethod(
		fragmentActivity: AppCompatActivity,
		payment: BraintreePayment
	): Single<Pair<String, PaymentMethodNonce>> {
		Firebase.crashlytics.log("Verify payment method")
		// Same single retry as in googlePayFunction, authorizing with payment.clientId directly.
		val braintreeClient = try {
			BraintreeClient(fragmentActivity, payment.clientId)
		} catch (e: BraintreeSharedPreferencesException) {
			Firebase.crashlytics.log("Retrying braintree creation")
			fragmentActivity.deleteSharedPreferences("BraintreeApi")
			BraintreeClient(fragmentActivity, payment.clientId)
		}
		val dataCollector = DataCollector(braintreeClient)
		// Cold Single; device data is collected only once the zip below subscribes.
		val deviceData: Single<String> = Single.create<String> { emitter ->
			collectDeviceData(dataCollector, fragmentActivity, emitter)
		}.logSingle("DeviceData")

		val amount = formatAmount(payment.amount, payment.currency)
		val request: ThreeDSecureRequest =
			buildThreeDsRequest(fragmentActivity, amount, payment.ipAddress)
		// use3dSecure picks the alternate options; otherwise the default ones are applied to the
		// same request.
		if (payment.use3dSecure) {
			applyAlternateOptions(request)
		} else {
			applyDefaultOptions(request)
		}

		val threeDSecureClient = ThreeDSecureClient(braintreeClient)
		val dropInClient = DropInClient(fragmentActivity, payment.clientId, null)
		val verification: Single<PaymentMethodNonce> = Single
			.create { fetchRecentPaymentMethod(dropInClient, fragmentActivity, it) }
			.flatMap<PaymentMethodNonce> { result: DropInResult ->
				val nonce = result.getPaymentMethodNonce()
				// The chosen nonce is written into the shared request so that startThreeDs
				// verifies this payment method; a null nonce leaves it null.
				request.setNonce(nonce?.getString())
				// Only card nonces go through 3DS, and only when the payment asks for it and
				// getThreeDSecureInfo().wasVerified() is false. Any other result is passed through unchanged.
				if (payment.use3dSecure && nonce is CardNonce && !nonce.getThreeDSecureInfo().wasVerified()) {
					val directVerification = Single.create<PaymentMethodNonce> {
						startThreeDs(threeDSecureClient, fragmentActivity, request, it)
					}
					// the 3DS result may also come back through the activity result
					val asyncVerification =
						(fragmentActivity as BaseActivity).awaitActivityResult(13487)
							.flatMapSingle {
								Single.create<PaymentMethodNonce> { emitter ->
									startVerification(threeDSecureClient, it, emitter)
								}
							}
							.logSingle("Async3ds")
					// ambArray keeps whichever source emits first, success or error, and disposes
					// the other.
					return@flatMap Single.ambArray(directVerification, asyncVerification)
						.logSingle("3dsamb")
				} else {
					Firebase.crashlytics.log("Avoid 3ds")
					// A missing nonce turns into an error rather than an empty result.
					return@flatMap nonce?.let { Single.just(it) }
						?: Single.error<PaymentMethodNonce>(IllegalStateException("No recent payment method available"))
				}
			}
		// Emits (device data, nonce) only when both succeed; an error in either fails the whole
		// Single.
		return Single.zip(deviceData, verification) { id, nonce -> id to nonce }
	}

	private fun collectDeviceData(
		dataCollector: DataCollector,
		fragmentActivity: AppCompatActivity,
		emitter: SingleEmitter<String>
	) {
		// tryOnError does not raise an error once the emitter is disposed, for example after the
		// zip's other source has already failed.
		dataCollector.collectDeviceData(fragmentActivity) { r, e ->
			if (e != null) {
				Firebase.crashlytics.log("Data collector failed ${e.message}")
				emitter.tryOnError(e)
			} else {
				Firebase.crashlytics.log("Data collector success")
				emitter.onSuccess(r!!)
			}
		}
	}

	private fun fetchRecentPaymentMethod(
		dropInClient: DropInClient,
		fragmentActivity: AppCompatActivity,
		emitter: SingleEmitter<DropInResult>
	) {
		// Asks drop-in for the most recently used method; the result may hold no nonce, which the
		// flatMap above handles.
		dropInClient.fetchMostRecentPaymentMethod(fragmentActivity) { result: DropInResult?, e: Exception? ->
			if (e != null) {
				Firebase.crashlytics.log("Recent payment method failed ${e.message}")
				emitter.tryOnError(e)
			} else {
				Firebase.crashlytics.log("Recent payment method success")
				emitter.onSuccess(result!!)
			}
		}
	}

	private fun startThreeDs(
		threeDSecureClient: ThreeDSecureClient,
		fragmentActivity: AppCompatActivity,
		request: ThreeDSecureRequest,
		emitter: SingleEmitter<PaymentMethodNonce>
	) {
		Firebase.crashlytics.log("Perform 3ds verification")
		// Two steps: performVerification looks up the 3DS data, then continuePerformVerification
		// shows the challenge and reports through the listener set just before it.
		threeDSecureClient.performVerification(
			fragmentActivity,
			request
		) { r: ThreeDSecureResult?, e: Exception? ->
			if (e != null) {
				Firebase.crashlytics.log("3ds verification failed ${e.message}")
				emitter.tryOnError(e)
			} else {
				Firebase.crashlytics.log("3ds verification success")
				// The listener is registered before continuePerformVerification() is called so that the continuation's
				// outcome reaches this emitter.
				threeDSecureClient.setListener(object : ThreeDSecureListener {
					override fun onThreeDSecureSuccess(r: ThreeDSecureResult) {
						Firebase.crashlytics.log("3ds verification continued success")
						// The tokenized card from the continued result becomes the emitted nonce.
						emitter.onSuccess(r.getTokenizedCard() as PaymentMethodNonce)
					}

					override fun onThreeDSecureFailure(e: Exception) {
						Firebase.crashlytics.log("3ds verification continuation failed ${e.message}")
						emitter.onError(e)
					}
				})
				threeDSecureClient.continuePerformVerification(fragmentActivity, request, r!!)
			}
		}
	}

	private fun startVerification(
		threeDSecureClient: ThreeDSecureClient,
		it: ActivityResult,
		emitter: SingleEmitter<PaymentMethodNonce>
	) {
		// Hands the activity's result code and data to the 3DS client, which resolves the
		// challenge started elsewhere and yields the tokenized card.
		threeDSecureClient.onActivityResult(
			it.resultCode,
			it.data
		) { r: ThreeDSecureResult?, e: Exception? ->
			if (e != null) {
				Firebase.crashlytics.log("3ds verification result error ${e.message}")
				emitter.tryOnError(e)
			} else {
				Firebase.crashlytics.log("3ds verification result success")
				emitter.onSuccess(r!!.getTokenizedCard() as PaymentMethodNonce)
			}
		}
	}

	/**
	 * Builds the drop-in request for adding a method; throws when the payment method type has no
	 * merchant, and may throw from loadUser when 3DS applies.
	 */
	fun createTransactionRequest(
		context: Context, paymentMethodType: PaymentMethodType, ipAddress: String
	): DropInRequest {
		val merchant: Merchant = paymentMethodType.merchant
			?: throw IllegalStateException("Payment method type merchant is null")
		val requires3dSecure = merchant.use3dSecure
		return DropInRequest().apply {
			// Vault management is always enabled, whether or not 3DS is attached.
			setVaultManagerEnabled(true)
			if (requires3dSecure) {
				// The 3DS request is built with an amount of "0" and attached only when the
				// merchant's use3dSecure is true.
				val request = buildThreeDsRequest(context, "0", ipAddress)
				applyAlternateOptions(request)
				setThreeDSecureRequest(request)
			}
		}
	}
}
