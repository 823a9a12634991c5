/*
 * Screen for creating a cost center. It is prefilled with a name passed in the intent or with
 * restored state. The name and description fields are combined into a live `CreateCostCenter`.
 * Each save click sends the latest value to `BackendApi` on the io scheduler. The returned cost
 * center is written to `CostCenterDao` with the current date and handed back as the activity
 * result. One subscription drives the save button and the progress indicator, and it is disposed
 * in `onDestroy`.
 */
package eu.syrelio.features.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.dao.CostCenterDao
import app.location.model.CostCenter2
import app.network.BackendApi
import eu.syrelio.api.model.business.CostCenter
import eu.syrelio.api.model.business.CreateCostCenter
import eu.syrelio.databinding.ActivityCostCenterCreationBinding
import app.resource.Resource
import app.resource.Resource.EmptyResource
import app.resource.Resource.Success
import app.resource.Resource.LoadingResource
import app.resource.withLoadingAndError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Titled
import results.BaseActivity2
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxbinding3.view.clicks
import java.util.Date

class CostCenterCreationActivity : BaseActivity2(), Titled {

    companion object {

        /**
         * The "name" extra is read in `onCreate` only on a fresh start. A restored instance takes
         * the name from its saved state instead.
         */
        fun createIntent(context: Context, costCenterName: String): Intent {
            return Intent(context, CostCenterCreationActivity::class.java)
                    .putExtra("name", costCenterName)
            }

    }

    @set:Inject
    lateinit var userId: String

    @set:Inject
    lateinit var service: BackendApi

    @set:Inject
    lateinit var costCenterDao: CostCenterDao

    private val binding by ActivityBindingDelegate()

    private var subscription: Disposable? = null

    /**
     * Converts the server model to the local entity, leaving the first field null and stamping the
     * injected `userId` and the given date.
     */
    private fun CostCenter.buildEntity(date: Date) =
            CostCenter2(
                    null,
                    id,
                    costCenter,
                    description,
                    userId,
                    date,
                    active)

    /**
     * The caller gets the cost center under "cost_center", wrapped in `SelectedCostCenter`.
     */
    private fun setResultAndFinish(center: CostCenter) {
        setResult(
                Activity.RESULT_OK,
                Intent()
                        .putExtra("cost_center", SelectedCostCenter(center)))
        finish()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        onContentViewSet()

        if (savedInstanceState == null) {
            binding.name.setText(intent.getStringExtra("name"))
        } else {
            binding.name.setText(savedInstanceState.getString("name"))
            binding.description.setText(savedInstanceState.getString("description"))
        }

        // `textChanges` emits the current text on subscribe, so a model exists before any typing.
        // A blank description becomes null. `replay(1).refCount()` shares one upstream between the
        // save path and the validity path and keeps the latest value for `withLatestFrom`.
        val model = Observables.combineLatest(
                binding.name.textChanges().map { it.toString() },
                binding.description.textChanges().map { it.toString() },
                { name, description ->
                    CreateCostCenter(name, description.takeUnless { it.isBlank() })
                }).replay(1).refCount()

        // Each click takes the latest model. `startWith(EmptyResource())` lets the `combineLatest`
        // below emit before the first click, so the button state is set right away.
        val request = binding.actionSave.clicks()
                .withLatestFrom(model, { _, costCenter -> costCenter })
                .flatMap { newCostCenter ->
                    service.createCostCenter(newCostCenter)
                            .doOnNext { center ->
                                costCenterDao.upsertAll(listOf(center.buildEntity(Date())))
                            }
                            .subscribeOn(Schedulers.io())
                            .withLoadingAndError()
                }
                .startWith(EmptyResource())

        subscription = Observable.combineLatest(
                model.map { it.costCenter.isNotBlank() },
                request,
                BiFunction { valid: Boolean, resource: Resource<CostCenter> -> Pair(valid, resource) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (valid, resource) ->
                    binding.actionSave.isEnabled = valid && (resource !is Success && resource !is LoadingResource)
                    binding.progress.visibility = if (resource !is LoadingResource) View.INVISIBLE else View.VISIBLE

                    if (resource is Success) {
                        setResultAndFinish(resource.data as CostCenter)
                    }
                }
    }

    override fun onDestroy() {
        // Disposing stops UI updates and the finish call once the activity is gone.
        subscription?.dispose()
        super.onDestroy()
    }

    // Inflates the view binding on first access and caches it afterwards
    private class ActivityBindingDelegate: ReadOnlyProperty<Activity, ActivityCostCenterCreationBinding> {

        /**
         * Caches the binding so every access after the first returns the same view tree.
         */
        private var binding: ActivityCostCenterCreationBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityCostCenterCreationBinding {
            return binding?.run { this }
                    ?: run {
                // The binding is inflated against the content frame without attaching it, and
                // `setContentView(binding.root)` attaches it. The first access must therefore come
                // before `setContentView`.
                val parent: ViewGroup? = thisRef.findViewById<ViewGroup>(android.R.id.content)
                val binding = ActivityCostCenterCreationBinding.inflate(thisRef.layoutInflater, parent, false)
                this.binding = binding
                return binding
            }
        }

    }

}
