/*
 * Shows a URL in a JavaScript-enabled WebView and takes back a result string that the page sends
 * through a bridge registered as "app". create stores the parsed URI in the arguments under "uri",
 * and onViewCreated reads it back before loading it. A finished page load swaps the progress view
 * for the WebView, and a load error shows an error view whose retry button reloads the failing
 * URL. When the page submits a result, the WebView is cleared to about:blank and an OpenUrlResult
 * is posted to a view model shared at activity scope.
 */
package eu.syrelio.features.payment.actions

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import eu.syrelio.databinding.FragmentOpenUrlBinding
import app.log.Logger
import app.openurl.OpenUrlResult
import app.openurl.OpenUrlViewModel
import app.delegate.bindingDelegate
import app.delegate.viewBinding

class OpenUrlFragment : ActionFragment() {

	companion object {

		@JvmStatic
		fun create(url: String): OpenUrlFragment {
			val uri = Uri.parse(url)
			return OpenUrlFragment().apply {
				val bundle = arguments ?: Bundle().also { arguments = it }
				bundle.putParcelable("uri", uri)
			}
		}
	}

	private lateinit var uri: Uri

	private lateinit var viewModel: OpenUrlViewModel

	private val bindingProperty = viewBinding(FragmentOpenUrlBinding::inflate)
	private val binding by bindingDelegate(bindingProperty)

	/**
	 * Back presses first step back through the WebView history and count as handled; only with no
	 * history does false leave the back action to the caller.
	 */
	override fun isHandled(): Boolean =
		with(binding.webView) { if (canGoBack()) goBack().let { true } else false }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = bindingProperty.inflate(inflater, container).root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel = ViewModelProvider(requireActivity()).get(OpenUrlViewModel::class.java)

		// ::uri.name evaluates to "uri", the same key create writes, so a fragment not built
		// through create fails here.
		uri = arguments?.getParcelable<Uri>(::uri.name)!!

		ViewModelProvider(requireActivity()).get(OpenUrlViewModel::class.java)

		with(binding.webView) {
			settings.javaScriptEnabled = true
			webViewClient = PageWebViewClient()
			addJavascriptInterface(WebAppBridge(), "app")
			loadUrl(uri.toString())
		}
	}

	private inner class PageWebViewClient : WebViewClient() {

		private var errorUrl: String? = null

		override fun onPageFinished(view: WebView, url: String) {
			super.onPageFinished(view, url)

			Logger.verbose("PSD Url Finished ")

			if (!isAdded || isRemoving) {
				return
			}

			// A finish for the URL that just failed, or for the blank page loaded after a result,
			// keeps the current view and clears errorUrl instead of showing the WebView.
			if (errorUrl == url || url == "about:blank") {
				errorUrl = null
			} else {
				showWebView()
			}
		}

		override fun onReceivedError(
			view: WebView,
			errorCode: Int,
			description: String,
			failingUrl: String
		) {
			if (!isAdded || isRemoving) {
				return
			}

			super.onReceivedError(view, errorCode, description, failingUrl)

			errorUrl = failingUrl
			showErrorView(failingUrl)
		}
	}

	inner class WebAppBridge {

		@JavascriptInterface
		fun submitWebViewResult(result: String) {
			Logger.verbose("PSD Result $result")

			// Bridge calls run on a WebView background thread, so the page reset and the event are
			// posted to the view's thread.
			binding.webView.post {
				binding.webView.loadUrl("about:blank")
				viewModel.events.value = OpenUrlResult(uri, result)
			}
		}
	}

	private fun showWebView() {
		with(binding) {
			progress.isGone = true
			error.isGone = true
			webView.isVisible = true
		}
	}

	private fun showErrorView(url: String) {
		with(binding) {
			progress.isGone = true
			error.isVisible = true
			webView.isGone = true

			retryButton.setOnClickListener {
				webView.loadUrl(url)
			}
		}
	}
}
