package eu.syrelio.widgets.centerlocationbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The map's "centre on my location" button. A click asks the map to centre on the user.
 */
class CenterLocationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs)
