/*
 * Lets the user pick one option from a list passed in the intent, and shows a text field when the
 * picked option has hasInput. It then returns the option's id, plus the typed message when
 * relevant, as the activity result. Selection and text live in OptionInputViewModel. The activity
 * pushes row taps and text changes into it, then renders the button, the input field and the list
 * from its optionState and messages streams. Pressing the action button calls reset, and the first
 * reset event finishes the activity with the latest option.
 */
package eu.syrelio.features.maps.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import extensions.putParcelableArrayList
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.withLatestFrom
import app.keyboard.KeyboardUtils as Keyboard
import kotlinx.parcelize.Parcelize
import results.BaseActivity
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.text.TextSource

class SelectOptionWithInputActivity : BaseActivity() {

    /**
     * The first read, in setContentView, inflates the layout; the toolbar and views used later are
     * the same instance.
     */
    private val binding by BindingDelegate()

    private lateinit var adapter: SelectOptionWithInputController
    private lateinit var viewModel: OptionInputViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        viewModel = ViewModelProvider(this).get(OptionInputViewModel::class.java)

        // The title extra is required; if it is missing, the !! throws and onCreate fails.
        title = intent.getParcelableExtra<TextSource>(EXTRA_TITLE)!!.getText(this)

        binding.inputLayout.setHint(
            intent.getStringExtra(EXTRA_HINT)
        )

        adapter = SelectOptionWithInputController(this::onMessageSelected)

        binding.recyclerView.adapter = adapter.adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, Dimension.DpDimension(16)))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter.options = intent.getParcelableArrayListExtra<Option>(EXTRA_OPTION_LIST)!!

        viewModel.optionState.subscribeUntilDestroyed { optionState ->
            binding.actionButton.isEnabled = optionState !is OptionalValue.EmptyValue

            val option = (optionState as? OptionalValue.PresentValue<*>)?.value as Option?
            adapter.selectedId = option?.id ?: ""

            val hasInput = option?.hasInput ?: false

            binding.inputLayout.visibility = if (hasInput) View.VISIBLE else View.GONE

            if (hasInput) {
                binding.input.requestFocus()
                // Posting defers showing the keyboard until the focus request and visibility
                // change have been handled.
                binding.input.post {
                    Keyboard.show(binding.input)
                }
            } else {
                Keyboard.hide(binding.input)
            }
        }

        viewModel.messages.subscribeUntilDestroyed { message ->
            adapter.currentMessage = message
        }

        // Calling setText fires textChanges, which feeds setMessage again. distinctUntilChanged
        // and the equality check stop the echoed value from being written back while the user
        // types.
        destroyDisposables += viewModel.messages.distinctUntilChanged().subscribe { message ->
            if (message != binding.input.text.toString()) {
                binding.input.setText(message)
            }
        }

        // RxBinding's textChanges emits the current text on subscribe, so the view model receives
        // the field's initial content at once.
        destroyDisposables += binding.input.textChanges().subscribe {
            viewModel.setMessage(
                it.toString()
            )
        }

        destroyDisposables += Observables.combineLatest(viewModel.optionState, viewModel.messages).subscribe {
            val option = it.first.value as Option?
            binding.actionButton.isEnabled = (option != null && !option.hasInput) || it.second.isNotBlank()
        }

        // Finish with the option selected at the first reset event
        destroyDisposables += viewModel.resetEvents.withLatestFrom(viewModel.optionState) { _, optionState ->
            optionState
        }.firstElement().subscribe {
            finishWithResult(it.value as Option?)
        }

        binding.actionButton.setOnClickListener {
            viewModel.reset()
        }
    }

    /** Subscribes for as long as this activity lives (the subscription ends in onDestroy). */
    private fun <T : Any> Observable<T>.subscribeUntilDestroyed(onNext: (T) -> Unit) {
        destroyDisposables += subscribe(onNext)
    }

    /**
     * The up arrow finishes without calling setResult, so the caller gets the default canceled
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun onMessageSelected(option: Option) {
        viewModel.setOption(option)
    }

    /**
     * A null option returns without a result or finish. The message extra is added only for
     * options with input, trimmed of surrounding whitespace.
     */
    private fun finishWithResult(option: Option?) {
        if (option == null) return

        val intent = Intent()
        intent.putExtra("id", option.id)

        if (option.hasInput) {
            intent.putExtra("message", binding.input.text.toString().trim())
        }

        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    /**
     * Parcelable so the option list can travel as an intent extra.
     */
    @Parcelize
    data class Option(
        val id: String,
        val title: TextSource,
        val hasInput: Boolean
    ) : Parcelable

    companion object IntentBuilder {

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_HINT = "hint"
        private const val EXTRA_OPTION_LIST = "options"

        /**
         * The hint may be null; onCreate passes it straight to the input layout's setHint.
         */
        fun createIntent(
            context: Context,
            title: TextSource,
            messages: List<Option>,
            hint: String?
        ): Intent = Intent(context, SelectOptionWithInputActivity::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_HINT, hint)
            .putParcelableArrayList(EXTRA_OPTION_LIST, messages)
    }
}
