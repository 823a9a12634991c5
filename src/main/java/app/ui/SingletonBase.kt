package app.ui

/**
 * A companion base for classes with one instance per process, built on first use from an argument
 * (typically a Context): `companion object : SingletonBase<Foo, Context>(::Foo)`, then
 * `Foo.getInstance(context)`. Later calls return the same instance and ignore their argument.
 */
open class SingletonBase<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(argument: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(argument).also {
                instance = it
                creator = null
            }
        }
    }
}
