/*
 * Error callback that ignores the throwable's details and shows the address-load-failed string as
 * a short toast.
 */
package eu.syrelio.features.maps.address

import android.widget.Toast
import app.core.Strings

internal class ErrorToastHandler(
    private val activity: AddressSelectionActivity
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val toast = Toast.makeText(activity, Strings.addressLoadFailed, Toast.LENGTH_SHORT)
        toast.show()
    }
}
