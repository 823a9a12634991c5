/*
 * Holds a user's migration data, with a factory for Java callers that wraps a plain email string
 * in Email.
 */
package app.migration2

import text.Email

data class TdMigrationData(
	val userName: NamePair,
	@get:JvmName("getUserEmail")
	val userEmail: Email?,
	val userPhoneNumber: String,
	val billingAddresses: List<BillingAddress>,
	val encryptedJsonHexString: String
) {

	/**
	 * False for zero or one address.
	 */
	fun hasMultipleBillingAddresses() = billingAddresses.size > 1

	/**
	 * A null email string stays null; any other value goes through the Email constructor.
	 */
	companion object {
		/** For Java callers, which see an [Email] as its address string. */
		@JvmStatic
		fun create(
			userName: NamePair,
			userEmail: String?,
			userPhoneNumber: String,
			billingAddresses: List<BillingAddress>,
			encryptedJsonHexString: String
		) = TdMigrationData(userName, userEmail?.let(::Email), userPhoneNumber, billingAddresses, encryptedJsonHexString)
	}
}
