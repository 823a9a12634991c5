/*
 * Tests FileCacheFactory's caches, which write into a fresh temporary folder for each test, and
 * scanResources, which folds a stream of resource states.
 */
package app.cache

import app.resource.Resource
import app.resource.ResourceExtensionsKt
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.util.function.Supplier

/**
 * The file cache keeps a value across instances (as across restarts), and resource streams keep
 * their last data while loading or failing.
 */
class FileCacheResourceTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each call builds a new factory over the same folder, so a value saved through one factory
     * can only reach another through the file.
     */
    private fun factory() = FileCacheFactory(Moshi.Builder().build(), Supplier { folder.root })

    @Test
    fun savedValueLoadsBackInANewCache() {
        factory().createCache("names.json", String::class.java).save("Vienna")
        val snapshot = factory().createCache("names.json", String::class.java).load().blockingGet()
        assertEquals("Vienna", snapshot!!.data)
    }

    @Test
    fun emptyCacheLoadsNothingAndClearForgets() {
        val cache = factory().createCache("none.json", String::class.java)
        // A cache that was never written loads null rather than failing.
        assertNull(cache.load().blockingGet())
        cache.save("x")
        cache.clear()
        assertNull(cache.load().blockingGet())
    }

    @Test
    fun loadingAndErrorKeepTheLastData() {
        val error = IllegalStateException("offline")
        val states = ResourceExtensionsKt.scanResources(
            Observable.just<Resource<String>>(
                Resource.Success("a"),
                Resource.LoadingResource(),
                Resource.ErrorResource(error = error)
            )
        ).toList().blockingGet()
        // Loading and Error arrive without data and come out carrying "a", the data of the last
        // Success; the error object is kept unchanged.
        assertEquals(
            listOf(Resource.Success("a"), Resource.LoadingResource("a"), Resource.ErrorResource("a", error)),
            states
        )
        // Unwrapping Success("a") gives its data, "a".
        assertEquals("a", ((states as List<*>)[0] as Resource<*>).unwrap())
    }
}
