package app.migration2

import app.mail.EmailAddress

data class TdMigrationData(
	val userName: NamePair,
	val userEmail: EmailAddress?,
	val userPhoneNumber: String,
	val billingAddresses: List<BillingAddress>,
	val encryptedJsonHexString: String
) {

	fun hasMultipleBillingAddresses() = billingAddresses.size > 1

}
