/*
 * Scans one barcode with the camera in a fragment laid over a screen container. show stores the
 * callback and adds the fragment to the back stack. onCreateView starts a single decode, and
 * onResume and onPause run and stop the camera. onScanned then passes the text on and pops the
 * fragment.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.BarcodeScannerBinding
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

/**
 * Camera barcode scanner shown over a container of the screen. The first code read is handed to
 * the callback given to [show], and the scanner then removes itself.
 */
class BarcodeScannerFragment : Fragment() {

    private var onBarcode: ((String) -> Unit)? = null
    private var binding: BarcodeScannerBinding? = null

    /**
     * Adds the scanner over the container; back closes it without a result.
     */
    fun show(@IdRes containerId: Int, fragmentManager: FragmentManager, onBarcode: (String) -> Unit) {
        // The callback is set before the transaction commits, so it is in place before the view
        // and its decoder exist.
        this.onBarcode = onBarcode
        fragmentManager.beginTransaction()
            .add(containerId, this, TAG)
            .addToBackStack(TAG)
            .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BarcodeScannerBinding.inflate(inflater, container, false)
        this.binding = binding
        // decodeSingle reports only the first code it reads, so the callback runs at most once per
        // view.
        binding.barcodeView.decodeSingle(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                onScanned(result.text)
            }

            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The binding is null between onDestroyView and the next onCreateView, so the camera calls
        // are skipped in that time.
        binding?.barcodeView?.resume()
    }

    override fun onPause() {
        binding?.barcodeView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun onScanned(text: String?) {
        text ?: return
        onBarcode?.invoke(text)
        // An inclusive pop with the tag given in show removes this fragment and anything added
        // above it.
        parentFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private companion object {
        const val TAG = "barcode_scanner"
    }
}
