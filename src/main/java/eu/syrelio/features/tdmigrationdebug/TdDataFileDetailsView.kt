/*
 * Shows the details of one data file in a vertical block: its name, whether it is encrypted, its
 * formatted size and its SHA-1 hash, with a select button and a delete button. The three public
 * show and set methods wrap their argument in a Resource and pass it to setDetailsResource. That
 * one method sets visibility, dimming, texts and button states, so the view shows no file, loading
 * or details. Callers must register both click actions before the buttons are used, and delete
 * runs only after the user confirms a dialog.
 */
package eu.syrelio.features.tdmigrationdebug

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.binding.DialogBinding
import app.migration.datafiles.DataFileDetails
import app.migration.datafiles.FileSizeFormatter
import app.resource.Resource
import kotlin.io.path.name

class TdDataFileDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created in a property initializer, which runs before the init block, so showNoFile there can
     * already reach the views.
     */
    private val binding = DialogBinding.inflateInto(
        LayoutInflater.from(context),
        this,
    )

    /**
     * The default throws IllegalStateException, so a select click before setOnSelectButtonClick
     * has been called crashes, and the same holds for delete.
     */
    private var selectAction: () -> Unit = { error("Not set") }
    private var deleteAction: () -> Unit = { error("Not set") }

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        orientation = VERTICAL

        binding.negativeButton.setOnClickListener(this::onSelectClick)
        binding.positiveButton.setOnClickListener(this::onDeleteClick)

        // The view starts in the no-file state until a caller reports loading or details.
        showNoFile()
    }


    private fun onSelectClick(view: View) {
        selectAction()
    }

    private fun onDeleteClick(view: View) {
        showDeleteConfirmation()
    }


    /**
     * Cancel closes the dialog with no action; only OK reaches confirmDelete and so deleteAction.
     */
    private fun showDeleteConfirmation() {
        AlertDialog.Builder(context)
            .setTitle("Delete the file?")
            .setMessage("This action is irreversible!")
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, this::confirmDelete)
            .show()
    }

    private fun confirmDelete(dialog: DialogInterface, which: Int) {
        deleteAction()
    }


    private fun setDetailsResource(state: Resource<DataFileDetails>) {
        // Errors are not a state this view can show: passing one throws IllegalStateException, and
        // none of the public methods builds one.
        check(state !is Resource.ErrorResource)
        binding.noFileText.visibility = when (state) {
            is Resource.EmptyResource -> VISIBLE
            else -> GONE
        }

        val isLoading = state is Resource.LoadingResource
        binding.progressIndicator.visibility = when {
            isLoading -> VISIBLE
            else -> GONE
        }

        // Details stay visible (dimmed) while a new file is loading
        binding.fileInfoLayout.visibility = when {
            state is Resource.Success || isLoading -> VISIBLE
            else -> GONE
        }
        binding.fileInfoLayout.alpha = when {
            isLoading -> 0.12f
            else -> 1f
        }

        // Each text maps the details to a string and falls back to ??? when the mapped resource
        // has no data.
        binding.titleText.text = state
            .map { it.path.name }
            .data
            ?: "???"

        binding.messageText.text = state
            .map { if (it.isEncrypted) "Yes" else "No" }
            .data
            ?: "???"

        binding.detailTextTwo.text = state
            .map { FileSizeFormatter.formatSize(it.size) }
            .data
            ?: "???"

        binding.detailTextOne.text = state
            .map { it.sha1Hash.toString() }
            .data
            ?: "???"

        // Select is blocked only while loading, and delete needs loaded details; the empty state
        // leaves select on and delete off, and loading turns both off.
        binding.negativeButton.isEnabled = state !is Resource.LoadingResource
        binding.positiveButton.isEnabled = state is Resource.Success
    }

    fun showLoading() {
        setDetailsResource(Resource.LoadingResource())
    }

    fun showNoFile() {
        setDetailsResource(Resource.EmptyResource())
    }

    fun setDetails(
        info: DataFileDetails,
    ) {
        setDetailsResource(Resource.Success(info))
    }

    fun setOnDeleteButtonClick(action: () -> Unit) {
        deleteAction = action
    }

    fun setOnSelectButtonClick(action: () -> Unit) {
        selectAction = action
    }

    /**
     * The title goes into detailTextThree, which setDetailsResource never writes, so state changes
     * keep it.
     */
    fun setTitle(title: CharSequence) {
        binding.detailTextThree.text = title
    }

}
