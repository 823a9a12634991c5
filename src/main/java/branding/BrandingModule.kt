package branding

import eu.syrelio.R

/**
 * Settings of the image picker's own screens: the theme PermissionActivity is shown in. It is the
 * app's theme unless the app sets another before starting the picker.
 */
object BrandingModule {

    @JvmStatic
    var theme: Int = R.style.AppTheme
}
