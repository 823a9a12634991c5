/*
 * Base for map fragments: it exposes the map as a Single and publishes insets, mode and warning
 * state through relays that replay their latest value. It inflates layoutId only when it is
 * non-zero and pads its view down to the bottom of the activity's top bar. The subscription
 * helpers tie Rx subscriptions to destroy, stop or view destruction and send stream errors to
 * Logger.
 */
package eu.syrelio.features.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import app.core.ResourceIds
import app.map.model.Insets
import app.maps.MapVisibility
import app.ui.text.TextSource
import eu.syrelio.features.map.MapContract
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import eu.syrelio.common.base.BaseFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.log.Logger
import io.reactivex.Single
import kotlin.properties.ReadOnlyProperty
import lifecycle.Tracked
import map.insets.ViewInset as InsetsEvent

abstract class MapBaseFragment : BaseFragment(), Tracked {

  companion object {
    @JvmStatic
    protected fun <T> lifecycleBinder(bindFunction: (View) -> T): ReadOnlyProperty<MapBaseFragment, T> =
      LifecycleBinder(bindFunction)
  }

  /** The map, once it is ready (set by the injector from the activity's map relay). */
  lateinit var map: Single<MapContract>

  /** The map, once it is ready. */
  fun getMapSource(): Single<MapContract> = map

  /**
   * Seeded with an event holding 0 and Insets.EMPTY, so subscribers to insetsObservable always get
   * a value straight away.
   */
  protected val insetsRelay: BehaviorRelay<InsetsEvent> = BehaviorRelay.createDefault(InsetsEvent(0, Insets.EMPTY))
  val insetsObservable: Observable<InsetsEvent> = insetsRelay

  val modeRelay: Relay<TextSource> = BehaviorRelay.createDefault(TextSource.FormSourceType)

  val stateRelay: Relay<MapWarning> = BehaviorRelay.createDefault(MapWarning.NoWarning)

  open val sheetState: MapVisibility
    get() = app.maps.MapVisibility.HIDDEN

  /**
   * Subclasses return a layout resource here; the default 0 makes onCreateView return null, so no
   * view is created.
   */
  protected open val layoutId: Int
    @LayoutRes get() = 0

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    layoutId.let { if (it == 0) null else inflater.inflate(it, container, false) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Asks for a fresh inset dispatch now that the view exists, so it gets insets even if they
    // were dispatched before it was attached.
    view.requestApplyInsets()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (requireActivity() as MapsActivity).run {
      // Throws if the host is not a MapsActivity or has no view with the top bar id.
      val bar = ActivityCompat.requireViewById<View>(this, ResourceIds.topBar)
      // bar.bottom is the bar's bottom edge from its last layout, and it is 0 if the bar has not
      // been laid out yet.
      applyTopPadding(bar.bottom)
    }
  }

  /** Disposed in onDestroy. */
  private val destroyDisposables = CompositeDisposable()

  /** Subscribes until the fragment is destroyed. */
  protected fun <T> Observable<T>.subscribeUntilDestroy(onNext: (T) -> Unit): Disposable =
    subscribe(onNext) { Logger.logThrowable(it) }.addTo(destroyDisposables)

  /** Subscribes until the fragment stops; subscribe again on the next start. */
  protected fun <T> Observable<T>.subscribeUntilStop(onNext: (T) -> Unit): Disposable =
    subscribe(onNext) { Logger.logThrowable(it) }.addTo(stopDisposables)

  /** Subscribes until the fragment's view is destroyed. */
  protected fun <T> Observable<T>.subscribeUntilDestroyView(onNext: (T) -> Unit): Disposable =
    subscribe(onNext) { Logger.logThrowable(it) }.addTo(viewDisposables)

  override fun onDestroy() {
    // Disposing before super.onDestroy stops destroy-scoped streams before the base class tears
    // down.
    destroyDisposables.dispose()
    super.onDestroy()
  }

  /**
   * Only the top padding changes, and nothing happens when the view is null.
   */
  protected open fun applyTopPadding(top: Int) {
    view?.run {
      setPadding(paddingLeft, top, paddingRight, paddingBottom)
    }
  }

}
