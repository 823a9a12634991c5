/*
 * Lets the user pick a message for the driver, either a predefined option or one editable custom
 * message, and returns the choice to the caller in result extras. The options, the title and the
 * custom message arrive through the intent built by createIntent. The selection and the custom
 * text are kept in OrderMessageViewModel: the controller reports clicks and edits into it, and
 * observers feed the selected id and the text back into the controller. The first press of the
 * action button that fires the send trigger sets the result and finishes the screen.
 */
package eu.syrelio.features.maps.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import delegate.putParcelableArrayList
import eu.syrelio.api.model.order.MessageToDriver
import eu.syrelio.databinding.ActivitySelectMessageBinding
import eu.syrelio.features.maps.active.OrderMessageActivity
import eu.syrelio.features.maps.active.OrderMessageViewModel
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import results.BaseActivity
import app.ui.text.TextSource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class SelectMessageActivity : BaseActivity() {

    /**
     * The delegate inflates on its first read, which happens at setContentView in onCreate.
     */
    private val binding: ActivitySelectMessageBinding by ActivityBindingDelegate()

    private lateinit var adapter: SelectMessageController

    private lateinit var viewModel: OrderMessageViewModel

    private var hasOptions = false

    /**
     * Its uid identifies the custom row and is returned as the id when a custom message is chosen.
     */
    private var customMessage: OrderMessageActivity.Message? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        viewModel = ViewModelProvider(this).get(OrderMessageViewModel::class.java)
        // The title extra is required; without it this line throws.
        binding.emptyText.text = intent.getParcelableExtra<TextSource>(EXTRA_TITLE)!!.resolve(this)
        customMessage = intent.getParcelableExtra(EXTRA_CUSTOM_MESSAGE)

        // Controller for driver messages
        adapter = SelectMessageController(this::onMessageSelected) {
            viewModel.setMessageText(it)
            viewModel.setSelectedMessage(MessageToDriver.Custom(it))
        }

        // Setup recycler view
        with (binding.recyclerView) {
            adapter = this@SelectMessageActivity.adapter.adapter
        }

        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, Dimension.DpDimension(16f)))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter.options = intent.getParcelableArrayListExtra(EXTRA_OPTIONS)!!
        adapter.setCustomMessage(customMessage)
        hasOptions = adapter.options.isNotEmpty()

        // Observe state
        viewModel.selectedMessage
            .observeOnDestroy {
                binding.actionButton.isEnabled = it !is MessageToDriver.Empty
                // A predefined message maps to its own id, a custom one to the fixed marker
                // "%custom%", and anything else to an empty string.
                adapter.setSelectedId((it as? MessageToDriver.Predefined)?.id ?: when (it) {
                    is MessageToDriver.Custom -> "%custom%"
                    else -> ""
                })
            }

        viewModel.messageText
            .observeOnDestroy {
            with (adapter) {
                setCurrentMessage(it)
            }
        }

        // Each press pairs with the current selection, but firstElement lets only the first press
        // produce a result.
        viewModel.sendTrigger
            .withLatestFrom(viewModel.selectedMessage) { _, driverMessage ->
                return@withLatestFrom driverMessage
            }
            .firstElement()
            .subscribe { driverMessage ->
                returnResult(driverMessage!!)
            }
            .also { destroyDisposables.add(it) }

        binding.actionButton.setOnClickListener {
            viewModel.triggerSend()
        }
    }

    private fun onMessageSelected(messageItem: OrderMessageActivity.Message) {
        with (messageItem) {
            // The latest typed text is read from the view model instead of the item; messageText
            // must already hold a value here.
            if (uid == customMessage?.uid) {
                // Ensure updated text is used
                val message = viewModel.messageText.value
                viewModel.setSelectedMessage(MessageToDriver.Custom(message!!))
            } else {
                viewModel.setSelectedMessage(MessageToDriver.Predefined(uid))
            }
        }
    }

    /**
     * Subscribes to this stream for the life of the screen: the subscription is disposed when the
     * screen is destroyed.
     */
    private fun <T : Any> Observable<T>.observeOnDestroy(onNext: (T) -> Unit): Disposable =
        subscribe(onNext).also { destroyDisposables.add(it) }

    private fun returnResult(driverMessage: MessageToDriver) {
        val intent = Intent()

        // A custom choice returns the custom message's uid together with the typed text, and a
        // predefined one returns only its id. Any other message returns without setting a result
        // or finishing.
        when (driverMessage) {
            is MessageToDriver.Custom -> {
                intent.putExtra(EXTRA_ID, customMessage?.uid)
                intent.putExtra(EXTRA_MESSAGE, driverMessage.message)
            }

            is MessageToDriver.Predefined -> intent.putExtra(EXTRA_ID, driverMessage.id)

            else -> return
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen without setting a result.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val EXTRA_TITLE = "title"

        private const val EXTRA_CUSTOM_MESSAGE = "custom_message"

        private const val EXTRA_OPTIONS = "options"

        const val EXTRA_ID = "id"

        const val EXTRA_MESSAGE = "message"

        /**
         * The input keys are private to this class, while EXTRA_ID and EXTRA_MESSAGE are public so
         * that callers can read the result.
         */
        fun createIntent(context: Context,
                         title: TextSource,
                         messages: List<OrderMessageActivity.Message>,
                         customMessage: OrderMessageActivity.Message?) = Intent(context,
            SelectMessageActivity::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_CUSTOM_MESSAGE, customMessage)
            .putParcelableArrayList(EXTRA_OPTIONS, messages)
    }
}
