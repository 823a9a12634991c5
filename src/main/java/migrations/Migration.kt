package migrations

/**
 * One step of the app's data migrations, run once when the app is updated to the version it is
 * keyed by.
 */
interface Migration {
    fun run()
}
