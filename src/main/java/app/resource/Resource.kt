package app.resource

/**
 * The state of a value being loaded: a success with its data, an error (keeping the last known
 * data, if any), loading (likewise) or empty. ResourceExtensionsKt wraps streams in these states.
 */
sealed class Resource<out T>(open val data: T?) {

    /** Loaded; holds the data. */
    data class Success<out T>(override val data: T) : Resource<T>(data)

    /** Loading failed with [error]; [data] is the last known value, if any. */
    data class ErrorResource<out T> @JvmOverloads constructor(override val data: T? = null, val error: Throwable) : Resource<T>(data)

    /** Still loading; [data] is the last known value, if any. */
    data class LoadingResource<out T> @JvmOverloads constructor(override val data: T? = null) : Resource<T>(data)

    /** Loaded, but there is nothing. */
    class EmptyResource<out T> : Resource<T>(null) {
        override fun equals(other: Any?) = other is EmptyResource<*>
        override fun hashCode() = 0
        override fun toString() = "Empty"
    }

    /**
     * The same state holding [newData] instead: a success with null data becomes empty, and empty
     * stays empty.
     */
    fun <R> withData(newData: R?): Resource<R> = when (this) {
        is Success -> if (newData != null) Success(newData) else EmptyResource()
        is ErrorResource -> ErrorResource(newData, error)
        is LoadingResource -> LoadingResource(newData)
        is EmptyResource -> EmptyResource()
    }

    /** The same state with its data passed through [transform] (absent data stays absent). */
    fun <R> map(transform: (T) -> R): Resource<R> = when (this) {
        is Success -> Success(transform(data))
        is ErrorResource -> ErrorResource(data?.let(transform), error)
        is LoadingResource -> LoadingResource(data?.let(transform))
        is EmptyResource -> EmptyResource()
    }

    /**
     * The data of a success, or the last known data of a loading resource (a reload goes on with
     * what it had); an error throws its cause, and loading without data or empty throw, as they
     * have no result yet.
     */
    fun unwrap(): T = when (this) {
        is Success -> data
        is ErrorResource -> throw error
        is LoadingResource -> data ?: throw IllegalStateException("Resource is still loading")
        is EmptyResource -> throw NoSuchElementException("Resource is empty")
    }
}
