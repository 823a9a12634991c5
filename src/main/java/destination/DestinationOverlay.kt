/*
 * Shows a destination on a map overlay as two views, a marker image and an inflated arrival-time
 * item, both placed through MapOverlayLayout.LatLngLayoutParams. attach inflates the item and
 * creates the marker once, then adds both to the parent and binds the current model. detach
 * removes them, and update stores a new model, repositions the views and rebinds. update needs an
 * earlier attach, because it requires binding and reads marker. With NoTime the item sits at
 * PointLatLng.ZERO and shows loading, while the marker keeps the model's position.
 */
package destination

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.core.DrawableIds
import app.map.model.PointLatLng
import eu.syrelio.databinding.ItemOverlayDestinationTimeOfArrivalBinding
import eu.syrelio.features.maps.MapOverlayLayout
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Only Time changes the label, so for NoTime the previous text and visibility stay. A null arrival
 * time hides the text; otherwise it is formatted in the locale's short time style.
 */
private fun ItemOverlayDestinationTimeOfArrivalBinding.bindTimeOfArrival(model: DestinationModel) {
    val displayInfo = model.displayInfo as? DisplayInfo.Time ?: return

    timeOfArrival.let { textView ->
        val timeOfArrival = displayInfo.timeOfArrival

        val timeTextIsVisible = (timeOfArrival != null)

        textView.isVisible = timeTextIsVisible

        if (timeTextIsVisible) {
            textView.text = timeOfArrival?.format(
                DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            )
        }
    }
}

private fun ItemOverlayDestinationTimeOfArrivalBinding.bindAll(model: DestinationModel) {
    bindTimeOfArrival(model)

    contentFrame.setLoading(isLoading = model.displayInfo == DisplayInfo.NoTime)
}

class DestinationOverlay {
    private var model: DestinationModel = DestinationModel.default

    private var binding: ItemOverlayDestinationTimeOfArrivalBinding? = null

    private fun ViewGroup.inflateBinding(): ItemOverlayDestinationTimeOfArrivalBinding {
        return ItemOverlayDestinationTimeOfArrivalBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private lateinit var marker: ImageView

    fun attach(parent: ViewGroup) {
        // binding and marker are created once and reused on later attaches
        val binding = binding ?: parent.inflateBinding().also { newBinding ->
            this.binding = newBinding

            marker = ImageView(parent.context).apply {
                setImageResource(DrawableIds.drawableIcon28)
            }
        }

        (binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).position = model.position

        // The marker gets layout params only when it is added, so adding it must come before its
        // params are cast below. The parent must hand out LatLngLayoutParams, or the casts throw.
        parent.addView(marker)

        (marker.layoutParams as MapOverlayLayout.LatLngLayoutParams).apply {
            centered = true

            position = model.position
        }

        binding.bindAll(model)

        parent.addView(binding.root)
    }

    fun detach(parent: ViewGroup) {
        binding?.let { b ->
            parent.removeView(b.root)
            parent.removeView(marker)
        }
    }

    fun update(value: DestinationModel) {
        // An equal model skips all work, including the gap below.
        if (value == model) return

        val newPosition = if (value.displayInfo == DisplayInfo.NoTime) {
            PointLatLng.ZERO
        } else {
            value.position
        }

        model = value

        // Throws IllegalStateException if update runs before the first attach.
        val binding = checkNotNull(binding)

        val layoutParams = (binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams)

        val displayMetrics = binding.root.resources.displayMetrics

        // 16 dp converted to pixels, e.g. 32 at density 2.0, truncated by toInt.
        layoutParams.verticalGap = (displayMetrics.density * 16.0f).toInt()

        // Reassigning layoutParams through the setter makes the view request a new layout.
        if (newPosition != layoutParams.position || model.position != (marker.layoutParams as MapOverlayLayout.LatLngLayoutParams).position) {
            // this ensures, that an updated position is handled properly
            layoutParams.position = newPosition

            binding.root.layoutParams = layoutParams

            (marker.layoutParams as MapOverlayLayout.LatLngLayoutParams).position = model.position
        }

        binding.bindAll(model)
    }
}
