/*
 * Shows a list of calling codes and returns the one the user taps to the activity that started it.
 * A caller builds the launch intent with createIntent, passing an optional pre-selected code, and
 * later reads the choice with getResult. In onCreate the binding is inflated and set as content.
 * The list controller is then wired to selectCode and to the view model's loader. Finally the view
 * model's UI state is subscribed to, so every emitted resource is redrawn. Tapping an entry stores
 * the result with RESULT_OK and finishes the activity.
 */
package eu.syrelio.features.callingcodeselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.ui.intentParcelableExtra
import callingcode.CallingCodeSelectionResult
import callingcode.CallingCodeSelectionViewModel
import callingcode.toControllerData
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import databinding.ActivityCallingCodeSelectionBinding
import eu.syrelio.features.callingcodeselection.epoxy.CallingCodesController
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import app.ui.requireParcelableExtra
import io.reactivex.rxkotlin.plusAssign
import app.keys.key
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Tracked
import results.BaseActivity2
import results.getDestroyDisposablesOf
import eu.syrelio.viewmodels.suppliers.getViewModel

class CallingCodeSelectionActivity : BaseActivity2(), Tracked {
	private val preSelectedCode: CallingCode by intentParcelableExtra(EXTRA_PRE_SELECTED_CODE, CallingCode::class.java)

	private val viewModel: CallingCodeSelectionViewModel by lazy(viewModelsFactory::getViewModel)

	/**
	 * The view is inflated lazily by BindingDelegate on first access, so the first read must
	 * happen on an attached Activity, as it does in onCreate.
	 */
	private val binding: ActivityCallingCodeSelectionBinding by BindingDelegate()

	private lateinit var controller: CallingCodesController

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(binding.root)
		onContentViewSet()

		// The controller receives selectCode as its selection callback and the view model's
		// loadCallingCodes as its second callback; it must exist before the subscription below
		// pushes data into it.
		controller = CallingCodesController(::selectCode, viewModel::loadCallingCodes)

		binding.recyclerView.apply {
			setController(controller)
			addItemDecoration(DividerItemDecoration(context = this@CallingCodeSelectionActivity, startPadding = Dimension.start))
		}

		// The subscription is added to this activity's destroy disposables so it is disposed with
		// the activity. Each resource is mapped to controller data through the resource's own map
		// before being handed over.
		getDestroyDisposablesOf(this) += viewModel
			.observeUiState(preSelectedCode, this)
			.subscribe { resource ->
				controller.setDataResource(resource.map(::toControllerData))
			}
	}

	/**
	 * setResult must come before finish so the caller receives RESULT_OK with the selection rather
	 * than a cancelled result.
	 */
	private fun selectCode(callingCode: CallingCodeInfo) {
		val result = CallingCodeSelectionResult(/* selectedCode = */ callingCode)
		val resultIntent = Intent().putExtra(EXTRA_SELECTED_CODE_RESULT, result)
		setResult(Activity.RESULT_OK, resultIntent)
		finish()
	}

	// Inflates the binding on first access and caches it afterwards
	private class BindingDelegate : ReadOnlyProperty<Activity, ActivityCallingCodeSelectionBinding> {
		private var binding: ActivityCallingCodeSelectionBinding? = null

		/**
		 * The first call inflates and stores the binding; later calls return the stored instance.
		 */
		override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityCallingCodeSelectionBinding {
			binding?.let {
				return it
			}

			val inflater = thisRef.layoutInflater
			val contentView = thisRef.findViewById<ViewGroup>(android.R.id.content)
			// The content frame is passed only to build layout params; attachToRoot is false
			// because setContentView attaches the root itself.
			return ActivityCallingCodeSelectionBinding.inflate(inflater, contentView, false)
				.also { binding = it }
		}
	}

	companion object {
		private val EXTRA_PRE_SELECTED_CODE = key("preSelectedCode")
		/**
		 * The result key is prefixed with this class's name.
		 */
		private val EXTRA_SELECTED_CODE_RESULT = key("${CallingCodeSelectionActivity::class.java.name}.result.selectedCode")

		fun createIntent(context: Context, preSelectedCode: CallingCode?): Intent {
			return Intent(context, CallingCodeSelectionActivity::class.java)
				.putExtra(EXTRA_PRE_SELECTED_CODE, preSelectedCode)
		}

		/**
		 * Expects the data intent returned with RESULT_OK by selectCode.
		 */
		fun getResult(intent: Intent): CallingCodeSelectionResult {
			return intent.requireParcelableExtra(EXTRA_SELECTED_CODE_RESULT, CallingCodeSelectionResult::class.java)
		}
	}
}
