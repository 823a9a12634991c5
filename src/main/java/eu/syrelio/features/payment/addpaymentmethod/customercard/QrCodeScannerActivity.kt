/*
 * Runs a camera scanner limited to QR codes and returns the first decoded text to its caller.
 * onCreate sets the layout and decoder, then either starts scanning at once or asks for the camera
 * permission and starts on a grant. A decoded code is put in the result intent under the key from
 * getResultKey, and the activity finishes with RESULT_OK. onPause and onResume forward to the
 * scanner view so it follows the activity lifecycle.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.keys.bundleKeyFor
import app.permissions.permissionLauncher
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import eu.syrelio.databinding.ActivityQrCodeScannerBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import results.BaseActivity2

class QrCodeScannerActivity : BaseActivity2() {
    companion object {
        private val resultContentsKey =
            bundleKeyFor("${QrCodeScannerActivity::class.java.name}.result.codeContents")

        /**
         * Callers use this key to read the scanned text from the returned intent.
         */
        fun getResultKey(): String = resultContentsKey

        fun createIntent(context: Context): Intent {
            return Intent(context, QrCodeScannerActivity::class.java)
        }
    }

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onCameraPermissionResult(it) }.permissionLauncher(CAMERA)

    private val binding by ScannerBindingDelegate()

    private fun onCameraPermissionResult(permissionIsGranted: Boolean) {
        // On denial nothing happens: the scanner is not started, and the activity stays open until
        // the user leaves it.
        if (!permissionIsGranted) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            revokeSelfPermissionOnKill(CAMERA)
        }
        startScanning()
    }

    private fun startScanning() {
        binding.scanner.run {
            // The scanner is only made visible here, so it appears once permission is present.
            visibility = View.VISIBLE
            // decodeSingle stops after the first successful decode, so only one result reaches
            // onBarcodeScanned.
            decodeSingle { onBarcodeScanned(it) }
        }
    }

    private fun onBarcodeScanned(result: BarcodeResult) {
        // The text is stored under resultContentsKey, the same key that getResultKey returns.
        val data = Intent().putExtra(resultContentsKey, result.text)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Restricts decoding to QR codes, so other barcode formats are not reported.
        binding.scanner.decoderFactory =
            DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))

        if (checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning()
        } else {
            cameraPermissionLauncher.launch()
        }
    }

    override fun onPause() {
        // Pauses the scanner before the activity itself pauses, so preview and decoding stop while
        // the activity is not in the foreground.
        binding.scanner.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the scanner after super.onResume on every return to the foreground.
        binding.scanner.resume()
    }

    // Inflates the binding on first access and keeps it for later reads.
    private class ScannerBindingDelegate : ReadOnlyProperty<Activity, ActivityQrCodeScannerBinding> {
        private var binding: ActivityQrCodeScannerBinding? = null

        override operator fun getValue(thisRef: Activity, property: KProperty<*>): ActivityQrCodeScannerBinding {
            var result = binding
            if (result != null) return result

            // As in the other activity, the content view is used only for layout parameters, and
            // setContentView does the attaching.
            result = ActivityQrCodeScannerBinding.inflate(
                thisRef.layoutInflater,
                thisRef.findViewById(android.R.id.content),
                false
            )
            binding = result
            return result
        }
    }
}
