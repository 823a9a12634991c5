package app.signup3

import eu.syrelio.api.model.user.PaymentAddress
import eu.syrelio.api.model.user.UserPhoneNumber
import text.Email

/**
 * Java access (MigrationViewModel) to [SignUpUseCase.FinishData], whose constructor takes the
 * [Email] value class and so cannot be called from Java. From Java an Email is its address string.
 */
internal object FinishDataFactory {

    @JvmStatic
    fun create(
        userFirstName: String,
        userLastName: String,
        userEmail: String,
        userPassword: String,
        userPhoneNumber: UserPhoneNumber,
        isNewsletterSignupRequested: Boolean,
        paymentAddress: PaymentAddress?,
        encryptedMigrationDataJsonHexString: String,
    ): SignUpUseCase.FinishData = SignUpUseCase.FinishData(
        userFirstName,
        userLastName,
        Email(userEmail),
        userPassword,
        userPhoneNumber,
        isNewsletterSignupRequested,
        paymentAddress,
        encryptedMigrationDataJsonHexString,
    )
}
