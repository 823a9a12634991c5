/*
 * Listens for incoming SMS through the Play services SmsRetriever client and publishes the first
 * four-digit code found in a message. Codes go into a BehaviorSubject, which gives its latest
 * value to each new subscriber. reset overwrites that value with an empty string, which
 * codeObservable filters out.
 */
package eu.syrelio.features.login.smscode

import android.content.Context
import app.log.Logger
import app.ui.SingletonBase
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.regex.Pattern
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task

class SmsCodeRetriever(context: Context) {

    /**
     * Holds only the latest code, which new subscribers receive at once.
     */
    private val codeSubject: BehaviorSubject<String>
    private val client: SmsRetrieverClient
    private var smsTask: Task<Void>? = null

    init {
        this.client = SmsRetriever.getClient(context.applicationContext)
        this.codeSubject = BehaviorSubject.create()
    }

    fun reset() {
        // Replaces the remembered code, so later subscribers get nothing until a new message
        // matches.
        codeSubject.onNext("")
    }

    fun startListening() {
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { Logger.verbose("Listening for verification") }
        task.addOnFailureListener { ex -> Logger.errorWithThrowable(ex, "Listening for verification failed") }
        // Failure is only logged, and no error reaches codeObservable.
        smsTask = task
    }

    /**
     * Publishes the first four-digit code found in [message].
     */
    fun onMessageReceived(message: String) {
        Logger.warn("Result received")
        // find takes the first run of four digits: "Code 123456" yields "1234", and "12 34"
        // matches nothing, so nothing is published.
        val matcher = codePattern.matcher(message)

        if (matcher.find()) {
            val matchedCode = matcher.group()
            Logger.warn("Matched")
            codeSubject.onNext(matchedCode)
        }
    }

    /**
     * The observable will filter empty string here which will be set after [reset]
     * was called.
     */
    val codeObservable: Observable<String>
        get() = codeSubject.filter { it.isNotEmpty() }

    /**
     * Hands the constructor to SingletonBase; the fragment obtains its instance through
     * getInstance with a Context.
     */
    companion object :
        SingletonBase<SmsCodeRetriever, Context>(::SmsCodeRetriever) {

        private val codePattern = Pattern.compile("\\d{4}")
    }
}
