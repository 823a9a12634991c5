package app.splash

// Pending: the signed-in cases of SplashRoutingTest. They belong there (same set-up: the app's server
// settings point at stubs/backend before App starts; launch(); signIn()) and move back once the map
// content's child fragments are injected: UserMapFragment shows OrderFragment at once, and the
// component binds no injector for OrderFragment and the fragments below it yet.

    @Test
    fun aVersionBelowTheBrandingMinimumGoesToUpdate() {
        backend.Backend.setMinimumVersion("99.0.0")
        try {
            signIn()
            assertEquals(UpdateActivity::class.java.name, nextScreen(launch()))
        } finally {
            backend.Backend.setMinimumVersion(null)
        }
    }

    @Test
    fun aSignedInAccountSeesItsMap() {
        val account = signIn()
        val activity = launch()
        val content = activity.supportFragmentManager.findFragmentById(eu.syrelio.R.id.user_map_container)
        assertTrue(content is UserMapFragment)
        assertEquals(account, (content as UserMapFragment).getTitle())
    }
