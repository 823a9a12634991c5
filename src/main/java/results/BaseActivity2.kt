package results

import android.view.MenuItem
import io.reactivex.disposables.CompositeDisposable
import lifecycle.Tracked

/**
 * The base of the app's plain screens: a [BaseActivity] that is injected as soon as it is created
 * ([Tracked]) and whose up arrow (see [BaseActivity.setupToolbar]) finishes the screen.
 */
abstract class BaseActivity2(themeResId: Int = 0) : BaseActivity(themeResId), Tracked {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by a screen right after its content view is set: the layout's toolbar becomes the
     * action bar, with the up arrow.
     */
    fun onContentViewSet() {
        setupToolbar()
    }
}

/** The disposables cleared when [activity] is destroyed. */
fun getDestroyDisposablesOf(activity: BaseActivity): CompositeDisposable = activity.destroyDisposablesOf

/** The disposables cleared when this screen is destroyed. */
@JvmName("destroyDisposablesOf")
fun BaseActivity.getDestroyDisposablesOf(): CompositeDisposable = destroyDisposablesOf

/** The same as [getDestroyDisposablesOf]. */
@JvmName("destroyDisposablesOfScreen")
fun BaseActivity.destroyDisposables(): CompositeDisposable = destroyDisposablesOf
