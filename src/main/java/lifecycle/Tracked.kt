package lifecycle

/**
 * Marks an activity or fragment that [LifecycleInstaller] injects as soon as it is created.
 */
interface Tracked
