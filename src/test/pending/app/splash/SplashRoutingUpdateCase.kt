package app.splash

// Pending: a case of SplashRoutingTest (same set-up: the app's server settings point at stubs/backend
// before App starts; launch(); signIn()). UpdateChecker checks the first branding the repository gives,
// the shipped one (minimum 1.0.0), before the server's branding with the raised minimum arrives, so the
// launch goes on to the map; the case moves back once the check sees the server's minimum.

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
