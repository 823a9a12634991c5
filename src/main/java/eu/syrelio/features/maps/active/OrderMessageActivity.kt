/*
 * Runs a screen where the user picks one of an order option's suggested messages or types their
 * own, and then sends the choice as an order update. Taps on the list and typing in the input
 * field both push a text and a MessageToDriver selection into the view model. Subscriptions to
 * those two streams enable the send button, move the list's check mark and keep the input field in
 * sync. Each send tap is paired with the latest selection and sent through updateOrder, and the
 * first success finishes the screen. onCreate dereferences the extras that createIntent writes, so
 * the screen must be started with that intent.
 */
package eu.syrelio.features.maps.active

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import eu.syrelio.api.model.order.MessageToDriver
import eu.syrelio.api.model.order.OptionContact
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.Value
import eu.syrelio.databinding.ActivityOrderMessageBinding
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import eu.syrelio.viewmodels.suppliers.getViewModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import results.BaseActivity
import lifecycle.Titled
import app.core.Strings
import app.ui.text.TextSource
import app.log.Logger
import app.analytics.AnalyticsCategory
import app.analytics.Analytics
import app.network.BackendApi
import app.network.updateOrder
import app.errors.handleError
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class OrderMessageActivity : BaseActivity(), Titled {
    // Inflates the binding on first access and caches it
    private val binding: ActivityOrderMessageBinding by object : ReadOnlyProperty<Activity, ActivityOrderMessageBinding> {
        // Holds the inflated binding so that every later access returns the same views that
        // setContentView attached.
        private var binding: ActivityOrderMessageBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityOrderMessageBinding {
            binding?.let { return it }
            val content = thisRef.findViewById<ViewGroup>(android.R.id.content)
            // The content view is passed only as the parent for layout params, with attachToRoot
            // false. setContentView in onCreate is what adds the root, so attaching it here as
            // well would add the view twice.
            return ActivityOrderMessageBinding.inflate(thisRef.layoutInflater, content, false)
                .also { binding = it }
        }
    }
    /**
     * Created on first access, which happens after setContentView and after the adapter has been
     * built.
     */
    private val viewModel: OrderMessageViewModel by lazy(viewModelsFactory::getViewModel)

    private var messageItem: Message? = null
    /**
     * Forwards each edit from the TextWatcher. It is null while the text subscription writes into
     * the field, so programmatic edits are not sent back to the view model.
     */
    var customMessageCallback: ((String) -> Unit)? = null
    private var inputFocusHandler: (() -> Unit)? = null

    private lateinit var optionId: String
    private lateinit var optionType: String

    private lateinit var adapter: OrderMessageAdapter

    @Inject lateinit var apiService: BackendApi

    /**
     * Set only when the intent carries the custom message item. It turns typed text into a Custom
     * selection.
     */
    private var customMessageSubmit: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A list tap sets the text first and then a Predefined selection with the item's uid. The
        // text subscription then shows the title in the input field.
        adapter = OrderMessageAdapter { (uid, title): Message ->
            viewModel.setMessageText(title)
            viewModel.setSelectedMessage(MessageToDriver.Predefined(uid))
        }
        binding.recyclerView.adapter = adapter.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, Dimension.start))

        // These extras are dereferenced with !!, so a missing extra throws a NullPointerException
        // here. createIntent writes both of them.
        optionId = intent.getStringExtra(KEY_OPTION_ID)!!
        optionType = intent.getStringExtra(KEY_OPTION_TYPE)!!

        // createIntent always supplies this item, so the input branch is the one taken when the
        // screen is started through it.
        messageItem = intent.getParcelableExtra(KEY_CUSTOM_MESSAGE)
        if (messageItem != null) {
            binding.inputLayout.visibility = View.VISIBLE
            binding.input.hint = messageItem!!.title
            binding.input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is passed on as an empty string.
                    customMessageCallback?.invoke(s?.toString().orEmpty())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            customMessageSubmit = { msg ->
                viewModel.setMessageText(msg)
                viewModel.setSelectedMessage(MessageToDriver.Custom(msg))
            }

            // With the input field shown, the list's check marks are turned off. The else branch
            // turns them on.
            adapter.setShowChecks(false)
        } else {
            binding.inputLayout.visibility = View.GONE
            adapter.setShowChecks(true)
        }

        // checkNotNull throws an IllegalStateException, not a NullPointerException, when the order
        // id is missing.
        val orderId = checkNotNull(intent.getStringExtra(KEY_ORDER_ID))
        val title = intent.getParcelableExtra<TextSource>(KEY_TITLE)!!
        title.getText(this).let(::setTitle)

        val options = intent.getParcelableArrayListExtra<Message>(KEY_MESSAGE_OPTIONS)!!
        adapter.setOptions(options)
        // Send stays disabled for Empty and for Custom with empty text. A Custom whose message is
        // null gives null != true, which is true, so send is enabled. Predefined and any other
        // type also enable it.
        viewModel.getSelectedMessage()
            .subscribe { message ->
                binding.sendButton.isEnabled = when (message) {
                    is MessageToDriver.Empty -> false
                    is MessageToDriver.Custom -> message.message?.isEmpty() != true
                    else -> true
                }
                // "%custom%" matches the uid that createIntent gives the custom item. Every other
                // non-Predefined selection maps to an empty id.
                adapter.setSelectedId(
                    when (message) {
                        is MessageToDriver.Predefined -> message.id
                        is MessageToDriver.Custom -> "%custom%"
                        else -> ""
                    }
                )
            }.addTo(destroyDisposables)

        viewModel.getMessageText()
            .subscribe { message ->
                customMessageCallback = null
                // The equality check keeps the cursor where it is when the new text already
                // matches what the user typed. When the text is replaced, the cursor moves to the
                // end. Because the callback was nulled above, afterTextChanged fired by setText
                // does not reach the view model.
                if (binding.input.text.toString() != message) {
                    binding.input.setText(message)
                    binding.input.setSelection(message.length)
                }
                binding.input.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        inputFocusHandler?.invoke()
                    }
                }

                // Restored only after the field is updated, so only later user edits become Custom
                // selections.
                customMessageCallback = { msg -> customMessageSubmit?.invoke(msg) }
            }.addTo(destroyDisposables)

        // Each tap is paired with the latest selected message. A tap before any selection has been
        // emitted is dropped. A failed send can be retried with another tap, and the screen finishes
        // after the first update succeeds.
        viewModel.getSendTrigger()
            .withLatestFrom(viewModel.getSelectedMessage(), BiFunction { _, message -> message })
            .flatMapMaybe { message ->
                val update = OrderUpdate(
                    optionData = listOf(
                        Value(
                            optionId,
                            message,
                            optionType
                        )
                    ),
                    type = MessageToDriver::class.java
                )

                // The progress indicator wraps the network call. After it completes, the inner
                // Maybe emits true only for a Custom message. An error is reported and then turned
                // into completion, so the outer stream stays subscribed and can handle the next
                // tap.
                ProgressCompletableKt.showProgressUntilDone(apiService
                    .updateOrder(orderId, update)
                    .observeOn(AndroidSchedulers.mainThread()), this, getString(Strings.SEND))
                    .andThen<Boolean>(Maybe.just(message is MessageToDriver.Custom))
                    .doOnError { handleError(it) }
                    .onErrorComplete()
            }
            .firstElement()
            .subscribe(
                { isCustom ->
                    Analytics.trackEventWithLabel(AnalyticsCategory.MESSAGE_TO_DRIVER, "MESSAGE_SENT", isCustom.toString())
                    // firstElement disposes the trigger stream after the first success, so later
                    // taps cannot send again.
                    finish()
                },
                { Logger.logThrowable(it) }
            ).addTo(destroyDisposables)

        binding.sendButton.setOnClickListener {
            // Each click emits on the send trigger, which is consumed by the withLatestFrom
            // pipeline above.
            viewModel.triggerSend()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen without sending.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A selectable message row. Its uid identifies the selection and its title is shown in the
     * list or used as the input hint.
     */
    data class Message(val uid: String, val title: String) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                // The fields are read in the same order that writeToParcel writes them, uid then
                // title. Reordering either side would swap the two fields.
                return Message(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Required by Parcelable.Creator to build arrays when a list of messages is
             * unparcelled.
             */
            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uid)
            parcel.writeString(title)
        }
    }

    companion object {
        /**
         * Puts every extra that onCreate reads. The custom item uses the uid "%custom%" so that
         * its check mark matches a Custom selection, and each suggestion becomes a Message built
         * from its id and title.
         */
        fun createIntent(context: Context, orderId: String, option: OptionContact): Intent {
            return Intent(context, OrderMessageActivity::class.java)
                .putExtra(KEY_OPTION_ID, option.id)
                .putExtra(KEY_OPTION_TYPE, option.type)
                .putExtra(KEY_ORDER_ID, orderId)
                .putExtra(KEY_TITLE, TextSource.Literal(option.title))
                .putExtra(
                    KEY_CUSTOM_MESSAGE,
                    Message("%custom%", context.getString(Strings.CUSTOM_MESSAGE))
                )
                .putParcelableArrayListExtra(
                    KEY_MESSAGE_OPTIONS,
                    ArrayList(option.messageSuggestions.map { suggestion ->
                        Message(suggestion.id, suggestion.title)
                    })
                )
        }

        /**
         * The keys are private, so createIntent is the only shown code that writes these extras.
         */
        private const val KEY_OPTION_ID = "id"
        private const val KEY_OPTION_TYPE = "type"
        private const val KEY_ORDER_ID = "order_id"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE_OPTIONS = "options"
        private const val KEY_CUSTOM_MESSAGE = "custom_message"
    }
}
