/*
 * Exercises DispatchingInjector with hand-built factory maps: injection through the factory keyed
 * by the exact class, the answer for a class that has no factory, and how class-keyed and
 * name-keyed maps merge.
 */
package eu.syrelio

import dagger.android.AndroidInjector
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DispatchingInjectorTest {
    class Screen { var injected: String? = null }
    class OtherScreen

    @Test
    fun injectsThroughTheFactoryOfTheExactClass() {
        val factory = AndroidInjector.Factory<Screen> { AndroidInjector { it.injected = "by class" } }
        val injector = DispatchingInjector(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(Screen::class.java to Provider { factory }),
            emptyMap()
        )
        val screen = Screen()

        injector.inject(screen)

        assertEquals("by class", screen.injected)
        // maybeInject answers false for a class with no factory, while inject throws
        // IllegalArgumentException for one, as the last test expects.
        assertFalse(injector.maybeInject(OtherScreen()))
    }

    @Test
    fun classKeysWinOverStringKeysForTheSameName() {
        val byClass = Provider<String> { "class" }
        val byName = Provider<String> { "name" }
        // Both maps hold Screen's class name; in the merged map that name keeps the class-keyed
        // provider, while a name found only in the string map keeps its own provider.
        val merged = DispatchingInjector.mergeInjectorFactories(
            mapOf<Class<*>, Provider<String>>(Screen::class.java to byClass),
            mapOf(Screen::class.java.name to byName, "x.Other" to byName)
        )
        assertEquals("class", merged.getValue(Screen::class.java.name).get())
        assertEquals("name", merged.getValue("x.Other").get())
    }

    @Test(expected = IllegalArgumentException::class)
    fun injectingAnUnknownClassFails() {
        DispatchingInjector(emptyMap(), emptyMap()).inject(OtherScreen())
    }
}
