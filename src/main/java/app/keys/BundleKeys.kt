package app.keys

/**
 * The keys under which screens put their extras, arguments and saved state, and under which
 * analytics events carry their parameters: the name itself (an analytics parameter key may hold
 * only letters, digits and underscores).
 */
object BundleKeys {
    /** The key for [name]. */
    @JvmStatic
    infix fun key(name: String): String = name

    /** The same as [key]. */
    @JvmStatic
    fun keyOf(name: String): String = key(name)

    /** The same as [key] (callers that name the holder ArgumentKeys). */
    @JvmStatic
    fun scoped(name: String): String = key(name)

    /** A key as error messages show it. */
    @JvmStatic
    fun formatKey(key: String): String = "\"$key\""

    /** The same as [formatKey]. */
    @JvmStatic
    fun format(key: String): String = formatKey(key)
}

/** The key for [name] (see [BundleKeys.key]). */
fun key(name: String): String = BundleKeys.key(name)

/** The key for [name] (see [BundleKeys.key]). */
fun bundleKey(name: String): String = BundleKeys.key(name)

/** The key for [name] (see [BundleKeys.key]). */
fun bundleKeyFor(name: String): String = BundleKeys.key(name)

/** This name as a key (see [BundleKeys.key]). */
val String.asKey: String
    get() = BundleKeys.key(this)
