package viewutils

import android.view.ViewGroup
import androidx.transition.TransitionManager

/** Animates the next layout changes of this group (children added, removed, moved or resized). */
fun ViewGroup.animateChanges() {
    TransitionManager.beginDelayedTransition(this)
}
