/*
 * Keeps a map from user id to BlockedState in a BehaviorRelay, loaded from preferences at
 * construction and written back on every emission. Refreshing calls the init endpoint for the
 * current user, turns a 403 into a BlockedState carrying the backend error and any other outcome
 * into an error-free state, then stores it under the user id. Readers observe the current user's
 * entry, and removeExpiredStates waits on the same relay.
 */
package eu.syrelio.data

import android.annotation.SuppressLint
import app.base.BlockedStateExtensionsKt
import app.base.CallExtensionsKt
import com.google.firebase.perf.FirebasePerformance
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.syrelio.api.client.taxibackend.RetrofitException
import eu.syrelio.api.model.BackendError
import injection.AppComponent
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.io.EOFException
import java.time.Instant
import java.util.Optional
import app.network.SignUpApi
import app.network.getOrderConfig
import app.prefs.AppPreferences
import retrofit2.HttpException
import app.user.UserManager

@SuppressLint("CheckResult")
class BlockedStateStore(
  private val appPreferences: AppPreferences,
  private val authService: SignUpApi,
  private val userManager: UserManager,
  private val moshi: Moshi
) {
  /**
   * Serializes the whole store as one JSON object keyed by user id.
   */
  private val blockedStatesAdapter = moshi.adapter<Map<String, BlockedState>>(
    Types.newParameterizedType(Map::class.java, String::class.java, BlockedState::class.java)
  )

  private val blockedStates: Map<String, BlockedState>
  private val blockedStatesRelay: BehaviorRelay<Map<String, BlockedState>>
  private val blockedStatesObservable: Observable<BlockedState>

  init {
    // Null or empty stored JSON yields an empty map.
    val existingBlockedStates = appPreferences.blockedStatesJson
      ?.takeIf(String::isNotEmpty)
      ?.let(blockedStatesAdapter::fromJson)
      ?: emptyMap()

    val now = Instant.now()
    // Only entries for which isUnblockedAt returns true at construction time are kept, and this
    // filtered map seeds the relay.
    blockedStates = existingBlockedStates
      .filter { (_, blockedOrderState) -> BlockedStateExtensionsKt.isUnblockedAt(blockedOrderState, now) }

    // Starting with a default means the relay always holds a value, which the checkNotNull in
    // refreshBlockedStates relies on.
    blockedStatesRelay = BehaviorRelay.createDefault(blockedStates)

    // Re-evaluated whenever the user id or the map changes; a user without an entry produces no
    // emission rather than a null.
    blockedStatesObservable = Observables.combineLatest(userManager.observeUserId(), blockedStatesRelay)
      .switchMapMaybe { (userId: String, blockedStates: Map<String, BlockedState>) ->
        val blockedState = blockedStates[userId]
        blockedState?.let { Maybe.just(blockedState) } ?: Maybe.empty()
      }

    // Persist every change of the blocked states
    blockedStatesRelay.subscribe { states: Map<String, BlockedState> ->
      appPreferences.blockedStatesJson = blockedStatesAdapter.toJson(states)
    }
  }

  private fun backendErrorFromBackendRetrofitException(retrofitException: RetrofitException): BackendError? {
    // Only an HTTP-kind exception whose parsed backend error has code 403 counts; anything else
    // maps to null, and initializeApi then fails with the original throwable.
    return if (retrofitException.kind == RetrofitException.Kind.HTTP
      && retrofitException.backendError?.httpCode == 403
    ) {
      retrofitException.backendError
    } else {
      null
    }
  }

  private fun backendErrorFromHttpException(httpException: HttpException): BackendError? {
    // A missing response or any status other than 403 is not a blocked state.
    val response = httpException.response() ?: return null

    if (response.code() != 403) {
      return null
    }

    val backendErrorText = response.errorBody()?.source()

    if (backendErrorText != null) {
      val backendErrorAdapter = moshi
        .adapter(BackendError::class.java)
        .nullSafe()

      // An unreadable error body falls back to an empty BackendError
      val backendError = try {
        backendErrorAdapter.fromJson(backendErrorText)
      } catch (e: IllegalStateException) {
        // Other IllegalStateExceptions propagate; data errors and a truncated body are treated as
        // unreadable.
        if (e.cause !is JsonDataException) {
          throw e
        }
        null
      } catch (e: JsonDataException) {
        null
      } catch (e: EOFException) {
        null
      }

      if (backendError != null) {
        // The parsed body's code is replaced by the real status, which is 403 here.
        backendError.httpCode = response.code()
        return backendError
      }
    }

    // A 403 whose body is absent or unparseable still yields a BackendError with httpCode 403.
    return BackendError().apply { httpCode = response.code() }
  }

  private fun toBackendError(t: Throwable): BackendError? {
    return when (t) {
      is RetrofitException -> {
        backendErrorFromBackendRetrofitException(t)
      }
      is HttpException -> {
        backendErrorFromHttpException(t)
      }
      else -> {
        null
      }
    }
  }

  private fun initializeApi(
    requestStart: Instant,
    optionalUserComponent: Optional<AppComponent>
  ): Single<BlockedState> {
    // The user's api service is used when a user component exists, otherwise the sign-up API; the
    // call runs on a new thread.
    val apiCall = CallExtensionsKt.toCompletable(optionalUserComponent
      .map { it.apiService.getOrderConfig() }
      .orElseGet { authService.callInit() })
      .subscribeOn(Schedulers.newThread())

    // Started on subscribe and stopped in doFinally, so each subscription records one trace.
    val trace = FirebasePerformance.getInstance().newTrace("api_init")

    val initializeApiResponse = apiCall
      .doOnSubscribe {
        trace.start()
        trace.putAttribute("status", "pending")
      }
      .doOnComplete { trace.putAttribute("status", "success") }
      .doOnError { rawErr ->
        trace.putAttribute("status", "error")
        // For a RetrofitException the wrapped cause's class and message are recorded, falling back
        // to the exception itself when there is no cause.
        val error = (rawErr as? RetrofitException)?.cause ?: rawErr
        trace.putAttribute("error_class", error.javaClass.simpleName)
        trace.putAttribute("error_message", error.message ?: "")
      }
      .doFinally { trace.stop() }
      .toSingleDefault(BlockedState.createWithoutError(requestStart))
      .onErrorResumeNext { throwable ->
        val backendError = toBackendError(throwable)
        // Success and mapped errors are both stamped with requestStart, which the retry-window
        // check later compares against.
        backendError?.let { Single.just(BlockedState.create(it, requestStart)) }
          ?: Single.error(throwable)
      }

    return initializeApiResponse
  }

  fun getBlockedStates(): Observable<BlockedState> = blockedStatesObservable

  fun refreshBlockedStates() {
    Observables
      .combineLatest(userManager.observeUserComponent(), blockedStatesRelay)
      .filter { (optionalUserComponent, blockedStatesMap) ->
        val requestStart = Instant.now()
        // The same key is used when the response is stored below.
        val userId = CallExtensionsKt.optionalToString(optionalUserComponent)
        val previousApiResponse = if (blockedStatesMap.containsKey(userId)) {
          blockedStatesMap.getValue(userId)
        } else {
          null
        }

        // Each accept below re-emits the relay into this chain, and a stored state started at most
        // five seconds ago suppresses a new request: stamped 10:00:00, an emission at 10:00:03 is
        // dropped, one at 10:00:06 passes.
        previousApiResponse?.isInRetryWindow(requestStart) != true
      }
      .map { (optionalUserComponent, _) -> optionalUserComponent }
      .switchMapSingle { optionalUserComponent: Optional<AppComponent> ->
        val requestStart = Instant.now()
        // switchMapSingle drops an in-flight call when a newer emission passes, and
        // onErrorReturnItem keeps the chain alive after failures.
        initializeApi(requestStart, optionalUserComponent)
          .onErrorReturnItem(BlockedState.createWithoutError(requestStart))
          .map { apiResponse: BlockedState ->
            CallExtensionsKt.optionalToString(optionalUserComponent) to apiResponse
          }
      }
      .subscribe { (userId: String, blockedState: BlockedState) ->
        val timeNow = Instant.now()

        // The new state replaces any previous entry for this user, then entries failing
        // isUnblockedAt are removed before the relay and preferences are updated.
        val updatedBlockedStates = checkNotNull(blockedStatesRelay.value)
          .let { it + (userId to blockedState) }
          .filter { (_, apiResponse: BlockedState) -> BlockedStateExtensionsKt.isUnblockedAt(apiResponse, timeNow) }

        blockedStatesRelay.accept(updatedBlockedStates)
      }
  }

  fun removeExpiredStates(): Completable {
    // Completes on the first emission where the current user's entry passes isUnblocked, or where
    // there is no entry and the id is not empty.
    return Observables.combineLatest(userManager.observeUserId(), blockedStatesRelay)
      .filter { (userId, blockedStates: Map<String, BlockedState>) ->
        if (blockedStates.containsKey(userId)) {
          BlockedStateExtensionsKt.isUnblocked(blockedStates.getValue(userId))
        } else {
          userId.isNotEmpty()
        }
      }
      .firstOrError()
      .ignoreElement()
  }

  private companion object
}
