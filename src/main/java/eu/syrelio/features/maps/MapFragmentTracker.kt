/*
 * Tracks attached MapBaseFragment instances and merges their streams into one title and one
 * warning. Attach and detach callbacks replace the fragment set held in a BehaviorSubject.
 * getTitles and getWarnings switchMap over that set, so each change drops the old combination and
 * combines the current fragments' relays. The tracker only fills its set once it is registered as
 * lifecycle callbacks on a FragmentManager.
 */
package eu.syrelio.features.maps

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.text.TextSource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class MapFragmentTracker : FragmentManager.FragmentLifecycleCallbacks() {

    private object FragmentTitlesMapper {
        private object FirstTextSelector {
            // First text that is not the empty one, else the empty text
            fun selectText(infos: Array<Any?>): TextSource {
                val texts = infos
                // Compares by identity; e.g. [EMPTY, A, B] gives A, and an all-EMPTY array gives
                // EMPTY.
                val info = texts.find { it !== TextSource.FormSourceType.EMPTY }
                return (info ?: TextSource.FormSourceType.EMPTY) as TextSource
            }
        }

        /**
         * combineLatest emits only after every relay has emitted once; with no fragments it emits
         * nothing, so subscribers get no new title.
         */
        fun collectTitles(fragments: Set<Fragment>): Observable<TextSource> =
            fragments.map { (it as MapBaseFragment).modeRelay }
                .let { Observable.combineLatest(it, FirstTextSelector::selectText) }
    }

    private object FragmentWarningsMapper {
        private object HighestWarningSelector {
            // Warning with the highest priority, else no warning
            fun selectHighest(warnings: Array<Any?>): MapWarning {
                // Ties keep the first element; e.g. NoWarning(0) and LocationAccuracyWarning(1)
                // give LocationAccuracyWarning.
                val warning = warnings.maxByOrNull { (it as MapWarning).priority } as MapWarning?
                return warning ?: MapWarning.NoWarning
            }
        }

        fun collectWarnings(fragments: Set<Fragment>): Observable<MapWarning> =
            fragments.map { (it as MapBaseFragment).stateRelay }
                .let { Observable.combineLatest(it, HighestWarningSelector::selectHighest) }
    }

    /**
     * The empty default keeps value non-null for the !! below; plus and minus emit a new set, and
     * a duplicate attach leaves it unchanged.
     */
    private val subject = BehaviorSubject.createDefault(emptySet<Fragment>())

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is MapBaseFragment) {
            subject
                .value!!
                .plus(f)
                .let(subject::onNext)
        }
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        if (f is MapBaseFragment) {
            subject
                .value!!
                .minus(f)
                .let(subject::onNext)
        }
    }

    /**
     * distinctUntilChanged drops repeats when a set change yields the same title.
     */
    fun getTitles(): Observable<TextSource> =
        subject
            .switchMap(FragmentTitlesMapper::collectTitles)
            .distinctUntilChanged()

    fun getWarnings(): Observable<MapWarning> =
        subject
            .switchMap(FragmentWarningsMapper::collectWarnings)
            .distinctUntilChanged()
}
