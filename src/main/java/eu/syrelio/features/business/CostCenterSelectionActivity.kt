/*
 * Lets the user pick a cost center and returns it to the caller as an activity result. onCreate
 * wires the list controller and pulls the backend cost-center list once into the DAO. onStart
 * subscribes the recent list and the search box, which switches between the DAO's unused list and
 * a merged local-plus-remote search. Picking an entry records its usage time and finishes, and a
 * center made in the creation screen is passed straight back the same way.
 */
package eu.syrelio.features.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dao.CostCenterDao
import databinding.ActivityCostCenterBinding
import app.location.model.CostCenter2
import eu.syrelio.api.model.business.CostCenter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Titled
import app.network.BackendApi
import app.resource.Resource
import app.resource.mapResourceData
import app.resource.scanResources
import app.resource.withLoadingAndError
import results.BaseActivity2
import app.maps.ViewAnimator
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxbinding3.widget.textChanges

class CostCenterSelectionActivity : BaseActivity2(), Titled {

	/**
	 * The binding is inflated on first access, which is setContentView in onCreate, and the
	 * delegate caches it afterwards.
	 */
	private val binding by ActivityBindingDelegate()

	@Inject
	lateinit var costCenterDao: CostCenterDao
	@Inject
	lateinit var userId: String
	@Inject
	lateinit var apiService: BackendApi

	private val selectionSubject = PublishRelay.create<Unit>()
	private lateinit var controller: CostCenterController
	private val disposables = CompositeDisposable()
	/**
	 * Holds only the onCreate backend fetch, which lives until onDestroy, while disposables holds
	 * onStart subscriptions and is cleared in every onStop.
	 */
	private val createDisposables = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		onContentViewSet()

		// The usage timestamp is written fire-and-forget on the io scheduler, so finishing does
		// not wait for it. Reload pushes selectionSubject, which reruns the current non-blank
		// search.
		controller = CostCenterController(
				onCreateClicked = { startActivityForResult(CostCenterCreationActivity.createIntent(this, it), CreateRequest) },
				onCostCenterClicked = {
					Completable.fromCallable { costCenterDao.updateLastUsage(it.id, Date()) }
							.subscribeOn(Schedulers.io())
							.subscribe()

					finishWithSelection(SelectedCostCenter(it))
				},
				onReloadClicked = {
					selectionSubject.accept(Unit)
				}
		)

		with(binding.recyclerView) {
			adapter = controller.adapter
			addItemDecoration(CostCenterDividerDecoration(this@CostCenterSelectionActivity))
			layoutManager = LinearLayoutManager(this@CostCenterSelectionActivity)
		}

		binding.vgResetSearch.setOnClickListener { binding.etSearch.setText("") }

		val queryLimit = 1L

		// retry(1) allows at most two attempts, and any remaining error becomes an empty stream,
		// so a failed fetch just leaves the DAO untouched. With no observeOn, the upsert in
		// subscribe runs on the io thread.
		val fireQuery = apiService.getCostCenters()
				.subscribeOn(Schedulers.io())
				.retry(queryLimit)
				.onErrorResumeNext(Observable.empty())

		createDisposables += fireQuery.subscribe { storeCostCenters(it) }
	}

	override fun onStart() {
		super.onStart()

		disposables += costCenterDao.getRecentCostCenters(userId)
				.subscribeOn(Schedulers.io())
				.map { list -> list.toCostCenters() }
				.toObservable()
				.withLoadingAndError()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { controller.defaultCostCenters = it }

		// switchMap drops the previous query's search on each text change. The reset button
		// follows isNotEmpty, but the branch below uses isBlank, so a query of "  " shows the
		// button yet lists unused centers.
		disposables += binding.etSearch
				.textChanges().map { it.toString() }
				.subscribeOn(AndroidSchedulers.mainThread())
				.switchMap { query ->
					ViewAnimator.instance.showOrHideView(binding.vgResetSearch, query.isNotEmpty())

					// startWith(Unit) starts the search at once, and each later relay emission
					// restarts it through the inner switchMap.
					if (query.isBlank()) loadCostCentersFromDao()
					else selectionSubject.startWith(Unit).switchMap { searchCostCenters(query) }
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { controller.costCenters = it }
	}

	override fun onStop() {
		super.onStop()

		disposables.clear()
	}

	override fun onDestroy() {
		createDisposables.dispose()
		super.onDestroy()
	}

	private fun finishWithSelection(center: SelectedCostCenter) {
		setResult(Activity.RESULT_OK, Intent().putExtra(Selected, center))
		finish()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Only a successful result carrying data is forwarded. The !! throws if that intent lacks
		// the Selected extra.
		if (requestCode == CreateRequest && resultCode == Activity.RESULT_OK && data != null) {
			// New cost center created
			val center = data.getParcelableExtra<SelectedCostCenter>(Selected)!!
			finishWithSelection(center)
		}

		super.onActivityResult(requestCode, resultCode, data)
	}

	private fun loadCostCentersFromDao(): Observable<Resource<CostCenterSearch>> {
		return costCenterDao.observeUnused(userId)
				.map { CostCenterSearch("", it.toCostCenters()) }
				.withLoadingAndError()
	}

	private fun searchCostCenters(query: String): Observable<Resource<CostCenterSearch>> {
		val local = searchLocalCostCenters(query).withLoadingAndError()
		// The remote page waits SearchDelay seconds before it is requested. Its items are only
		// stored through doOnNext and never emitted, and errors just complete the stream.
		val remote = apiService.getCostCentersPage(query, 0, SearchPageSize)
				.delaySubscription(SearchDelay, TimeUnit.SECONDS)
				.doOnNext { storeCostCenters(it) }
				.ignoreElements()
				.onErrorComplete()
				.toObservable<Resource<List<CostCenter>>>()

		// The remote branch only completes, so the merged stream carries local results through
		// scanResources.
		return Observable.merge(local, remote)
				.scanResources()
				.subscribeOn(Schedulers.io())
				.mapResourceData { CostCenterSearch(query, it) }
	}

	private fun storeCostCenters(list: List<CostCenter>) {
		val entities = list.map {
			// The first and sixth constructor arguments are left null.
			CostCenter2(null, it.id, it.costCenter, it.description, userId, null, it.active)
		}
		costCenterDao.upsertAll(entities)
	}

	private fun searchLocalCostCenters(query: String): Observable<List<CostCenter>> {
		// The query is wrapped in asterisks, so "ab" is sent as "*ab*".
		return costCenterDao.searchCostCenters(userId, "*$query*")
				.map { it.toCostCenters() }
	}

	private fun List<CostCenter2>.toCostCenters() = map { CostCenter(it.id, it.name, it.description, it.isActive) }

	class ActivityBindingDelegate : ReadOnlyProperty<Activity, ActivityCostCenterBinding> {
		private var binding: ActivityCostCenterBinding? = null
		override fun getValue(thisRef: Activity, property: KProperty<*>) =
				binding ?: ActivityCostCenterBinding.inflate(
						thisRef.layoutInflater,
						thisRef.findViewById<ViewGroup>(android.R.id.content),
						false
				).apply { binding = this }
	}

	companion object {
		/**
		 * Request code matched in onActivityResult to recognise results from the creation screen.
		 */
		private const val CreateRequest = 0x21
		const val Selected = "cost_center"
		private const val SearchDelay = 1L // seconds
		private const val SearchPageSize = 50
		@JvmStatic
		fun createIntent(context: Context) =
				Intent(context, CostCenterSelectionActivity::class.java)
	}
}
