/*
 * Runs a migration flow inside a navigation host within a single activity. The view binding is
 * inflated lazily and then set as the content view. Back presses pop the navigation back stack,
 * and the activity finishes once there is nothing left to pop. The injected tracker records the
 * start of the migration on a fresh launch.
 */
package eu.syrelio.features.login.tdmigration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.syrelio.R
import app.signup3.MigrationTracker
import eu.syrelio.databinding.ActivityTdMigrationBinding
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Tracked
import results.BaseActivity2

class TdMigrationActivity : BaseActivity2(), Tracked {

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, TdMigrationActivity::class.java)
    }

    /**
     * The delegate caches the binding after its first inflation, so every access returns the same
     * view tree. It inflates without attaching to the parent, so setContentView is what adds it to
     * the window.
     */
    private val binding: ActivityTdMigrationBinding by object : ReadOnlyProperty<Activity, ActivityTdMigrationBinding> {
        private var binding: ActivityTdMigrationBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityTdMigrationBinding {
            binding?.let { return it }
            // Inflated lazily on first access, against the window's content view
            val parent = thisRef.findViewById<ViewGroup>(android.R.id.content)
            return ActivityTdMigrationBinding.inflate(thisRef.layoutInflater, parent, false)
                .also { binding = it }
        }
    }
    @Inject lateinit var migrationTracker: MigrationTracker

    private fun findNavController(): NavController {
        // The unchecked cast throws if the fragment under this id is missing or is not a
        // NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.img4) as NavHostFragment
        return host.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the activity is recreated, the superclass gets an empty Bundle instead of the saved
        // one, so none of the saved content is passed on; on a first launch it still gets null.
        super.onCreate(if (savedInstanceState != null) Bundle.EMPTY else null)
        setContentView(binding.root)
        // popBackStack returns false at the start destination, and that is the point where the
        // activity finishes instead of navigating.
        onBackPressedDispatcher.addCallback {
            val popped = findNavController().popBackStack()
            if (!popped) finish()
        }
        // trackStart fires only on first creation.
        if (savedInstanceState == null) migrationTracker.trackStart()
    }
}
