/*
 * Encrypts strings and decrypts streams with Blowfish in ECB mode under one fixed key, making a
 * fresh Cipher for each call.
 */
package app.migration2

import java.io.InputStream
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

class BlowfishCipher {

	private fun createCipher(mode: Int) = Cipher.getInstance(Algorithm)
		.apply { init(mode, key) }

	fun decryptStream(inputStream: InputStream): InputStream = CipherInputStream(
		inputStream,
		createCipher(Cipher.DECRYPT_MODE)
	)

	/**
	 * NoPadding accepts only whole 8-byte blocks, hence the padding step; decrypted output from
	 * decryptStream keeps those padding bytes.
	 */
	fun encryptString(inputString: String): ByteArray =
		createCipher(Cipher.ENCRYPT_MODE).doFinal(
			/* input = */ PaddingUtils.padToBlockSize(inputString.toByteArray())
		)

	private companion object {

		private const val Algorithm = "Blowfish/ECB/NoPadding"

		private val key: Key = SecretKeySpec(
			"BLOWFISH_KEY_PLACEHOLDER".toByteArray(),
			"Blowfish"
		)

	}

}
