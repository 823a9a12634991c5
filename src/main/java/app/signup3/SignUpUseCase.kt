/*
 * Signs a user up through a migration endpoint and, on success, sets up the new user locally.
 * signUp builds the request from FinishData, turns a 403 response into a duplicate-user result and
 * otherwise passes the returned user data to registerUser. registerUser creates a user component,
 * then runs migration cleanup, default branding and a calendar update one after another. Every
 * step is a lazily built Rx chain, so nothing runs until subscription.
 */
package app.signup3

import android.content.Context
import app.base.ResetExtensionsKt
import app.branding2.BrandingLocationProvider
import app.migration3.CleanupTask
import text.Email
import app.network.BackendErrorMapper
import app.network.BackendApi
import app.network.SignUpApi
import app.ui.Optional2
import app.ui.PasswordValidator
import app.user.UserManager
import eu.syrelio.App
import eu.syrelio.api.model.signup.DeviceInfo
import eu.syrelio.api.model.signup.TdMigrationUserSignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.signup.UserResult
import eu.syrelio.api.model.user.PaymentAddress
import eu.syrelio.api.model.user.UserPhoneNumber
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource

class SignUpUseCase(
    applicationContext: Context,
    private val authApiService: SignUpApi,
    private val userManager: UserManager,
    private val migrationDataFileManager: CleanupTask,
    private val defaultBrandingLocationAccessor: BrandingLocationProvider,
) {

    private fun getDeviceInfo(): DeviceInfo = deviceInfo.value
    /**
     * The cast runs when the use case is constructed, so a context that is not App throws right
     * away; device info itself is read only on first use.
     */
    private val deviceInfo = lazy((applicationContext as App)::deviceInfo)

    /**
     * A blank first name is sent as null. Because of defer, each subscription sends a new request.
     */
    fun signUp(data: FinishData): Single<MigrationResult> {
        val userSignUpData = with(data) {
            TdMigrationUserSignUpData(
                /* firstName = */ userFirstName.ifBlank { null },
                /* lastName = */ userLastName,
                /* email = */ userEmail.toString(),
                /* password = */ data.userPassword,
                /* phoneNumber = */ data.userPhoneNumber,
                /* hasRequestedNewsletterSignUp = */ data.isNewsletterSignupRequested,
                /* paymentAddress = */ data.paymentAddress,
                /* deviceInfo = */ getDeviceInfo(),
                /* encryptedMigrationJsonDataHexString = */ encryptedMigrationDataJsonHexString
            )
        }
        return Single.defer { authApiService.signUpTdMigration(userSignUpData) }
            .map { UserResultMapper.map(it) }
            .onErrorResumeNext { ForbiddenErrorHandler.handleError(it) }
            .flatMap { optionalUserResult ->
                when (optionalUserResult) {
                    is Optional2.Value2 -> registerUser(optionalUserResult.value as UserData)
                        .toSingleDefault(MigrationResult.SUCCESS)

                    is Optional2.Empty -> Single.just(MigrationResult.FAILURE_DUPLICATED_USER)
                }
            }
    }

    /**
     * Steps run strictly in order, and any error stops the remaining steps and fails signUp.
     */
    private fun registerUser(
        data: UserData
    ): Completable =
        Single.fromCallable { userManager.createComponent(data) }
            .flatMapCompletable { userComponent ->
                Completable.fromAction {
                    userComponent.logger.onUserDataLoaded(data)
                    ResetExtensionsKt.clearAll(userComponent.logger)
                }
                    .andThen(
                        Completable.defer { migrationDataFileManager.execute() }
                    )
                    .andThen(
                        Completable.defer { applyDefaultBranding(userComponent.apiService) }
                    )
                    .andThen(
                        Completable.fromAction(userComponent.businessCalendar::signalUpdate)
                    )
            }

    /**
     * Takes only the first emitted location, and an empty stream fails with an error. Errors from
     * the product hash request are swallowed, while errors from the location stream are not.
     */
    private fun applyDefaultBranding(
        api: BackendApi
    ): Completable =

        defaultBrandingLocationAccessor.getLocations()
            .firstOrError()
            .flatMapCompletable { defaultLocation ->
                api.getProductHash(defaultLocation.latitude, defaultLocation.longitude)
                    .ignoreElement()
                    .onErrorComplete()
            }

    /**
     * Runs the migration file task alone, only once subscribed.
     */
    fun deferMigrationData(): Completable = Completable.defer {
        migrationDataFileManager.execute()
    }

    private object UserResultMapper {

        /**
         * Always yields a value and never the empty case.
         */
        fun map(userResult: UserResult): Optional2 =
            userResult.userData
                .let { Optional2.Value2(it) }
    }

    private object ForbiddenErrorHandler {

        /**
         * Only a backend error with HTTP code 403 becomes the empty result; an error that is not a
         * backend error, or one with any other code, is rethrown unchanged.
         */
        fun handleError(error: Throwable): SingleSource<Optional2> =
            error


                .let { BackendErrorMapper.extractBackendError(it) }


                ?.takeIf { it.httpCode == 403 }

                ?.let { Single.just<Optional2>(Optional2.Empty()) }

                ?: Single.error(error)
    }

    data class FinishData(
        val userFirstName: String,
        val userLastName: String,
        val userEmail: Email,
        val userPassword: String,
        val userPhoneNumber: UserPhoneNumber,
        val isNewsletterSignupRequested: Boolean,
        val paymentAddress: PaymentAddress?,

        val encryptedMigrationDataJsonHexString: String,
    ) {

        /**
         * Construction throws IllegalArgumentException for a blank last name or a password the
         * validator rejects; a blank first name is allowed.
         */
        init {
            require(userLastName.isNotBlank())
            require(PasswordValidator.instance.isValid(userPassword))
        }
    }
}
