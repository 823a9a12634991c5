/*
 * Checks, under Robolectric, that the dependency component App builds at start-up returns the same
 * objects App was injected with and a non-null object from each other getter. It also checks that
 * the component's asset loader parses the bundled branding file. Finally it checks that every
 * manifest activity implementing lifecycle.Tracked has an injector factory bound. The backend is
 * started once for the class, before any test reads App's component.
 */
package app.di

import eu.syrelio.App
import eu.syrelio.common.brandingconfig.BrandingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import eu.syrelio.AppTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric creates App from the manifest, and App builds the component in onCreate as it does
 * on a device.
 */
@RunWith(AppTestRunner::class)
class AppComponentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend.Backend.start()
        }
    }

    /**
     * A getter rather than a stored value, so each access reads the application from
     * RuntimeEnvironment instead of keeping a reference.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun theComponentHandsOutTheObjectsAppWasInjectedWith() {
        val component = app.component

        // assertSame checks identity, so a getter that built a new instance on each call would
        // fail these three checks.
        assertSame(app.userManager, component.getUserManager())
        assertSame(component.getUserManager(), component.getUserManager())
        assertSame(component.getInitCallRepository(), component.getInitCallRepository())
        assertNotNull(component.getBrandingRepositoryFactory())
        assertNotNull(component.getVendorApi())
        assertNotNull(component.getCallingCodeRepository())
        assertNotNull(component.getPhoneNumberFormatter())
        assertNotNull(component.getPhoneNumberHolder())
        assertNotNull(component.getDialogKeyStore())
        assertNotNull(component.getHelpUrlBuilder())
        assertNotNull(component.getActiveOrderMapComponent())
        assertNotNull(component.getInitCallInitializer())
        assertNotNull(component.getFragmentViewModelsSupplierFactory())
        assertNotNull(app.androidInjector())
    }

    @Test
    fun theAssetFactoryReadsTheShippedBranding() {
        // blockingGet waits on the test thread for the asset to be read and parsed into
        // BrandingData.
        val branding = app.component.getAssetFileFactory().load("branding/branding.json", BrandingData::class.java).blockingGet()
        assertEquals("1000", branding.headquarter)
    }

    /** The lifecycle installer injects each Tracked screen through the component's injector map. */
    @Test
    fun everyInjectedScreenOfTheManifestHasItsInjector() {
        // GET_ACTIVITIES fills activities from the manifest, and !! fails the test if the package
        // declares none.
        val activities = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_ACTIVITIES).activities!!
        // Class.forName loads each declared activity, and only those assignable to Tracked are
        // expected to have an injector.
        val injected = activities.map { Class.forName(it.name) }.filter { lifecycle.Tracked::class.java.isAssignableFrom(it) }
        // The cast to ApplicationComponent exposes injectorFactories, whose keys are the classes
        // the component can inject.
        val bound = (app.component as ApplicationComponent).injectorFactories.keys
        // Comparing against an empty list makes a failure print exactly the classes that lack an
        // injector.
        assertEquals(emptyList<Class<*>>(), injected.filterNot { it in bound })
    }
}
