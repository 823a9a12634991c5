/*
 * Turns Android connectivity broadcasts into a Flowable of connection readings, plus a derived
 * stream that fires only while connected. Each subscription reads the current state once, then
 * registers a receiver that re-reads the state on every connectivity change. The receiver is
 * unregistered when the subscription is cancelled.
 */
package app.validation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.log.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables

class ConnectivityObserver(private val appContext: Context) {

    private fun isConnected(connectivityManager: ConnectivityManager): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnected
        Logger.verbose("Connected $isConnected")
        return isConnected
    }

    fun observeConnectivity(): Flowable<Unit> {
        val flowable = createConnectivityFlowable()
        // Drops disconnected readings and maps each true to Unit, so subscribers only learn that a
        // connection exists.
        return flowable.filter { connected -> connected }
            .map {}
    }

    fun createConnectivityFlowable(): Flowable<Boolean> {
        // With LATEST backpressure, a slow consumer sees only the newest reading and not a queue
        // of old ones.
        return Flowable.create<Boolean>({ emitter ->
            val connectivityManager =
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            emitter.onNext(isConnected(connectivityManager))
            // Registers the receiver only if the subscriber is still active after the first
            // reading.
            if (!emitter.isCancelled) {
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        emitter.onNext(isConnected(connectivityManager))
                    }
                }
                val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                appContext.registerReceiver(receiver, filter)
                // Ties unregistration to cancellation, so the receiver lives as long as the
                // subscription.
                emitter.setDisposable(Disposables.fromRunnable {
                    Logger.verbose("receiver unregistered")
                    appContext.unregisterReceiver(receiver)
                })
            }
        }, BackpressureStrategy.LATEST)
    }
}
