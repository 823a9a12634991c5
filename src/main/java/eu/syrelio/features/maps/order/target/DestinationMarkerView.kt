/*
 * A view group that draws a destination pin at its centre and places its single inflated card
 * above the pin, joined to it by a vertical line. Setting `address` chooses which parts of the
 * card are shown. When the kind of state changes, it also animates `level` between 0 (resting) and
 * 1 (raised). Each level change lifts the card by `pinLength * level`, sets the pin drawable's
 * level and stretches the line. Map and parent insets shift the card and the pin vertically by the
 * same amount. Card clicks report the pinned address, if any, through `onPinClickedListener`.
 */
package eu.syrelio.features.maps.order.target

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.withTranslation
import app.binding.DestinationMarkerBinding
import eu.syrelio.api.model.order.Address
import app.map.model.Insets
import java.text.NumberFormat
import app.core.DimenIds
import app.core.DrawableIds
import app.core.Strings
import app.core.Styleable

class DestinationMarkerView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * Inflates the card layout into this view, so it becomes child 0. Measuring, layout,
     * translation and the click handler all rely on that child.
     */
    private val binding: DestinationMarkerBinding = DestinationMarkerBinding.inflate(
        LayoutInflater.from(context), this)
    /**
     * Throws at construction if the pin drawable resource cannot be loaded.
     */
    private val pinDrawable: Drawable = requireNotNull(
        context.getDrawable(DrawableIds.destinationPin))
    private val linePaint = Paint().apply {
        color = Color.argb(0xF5, 0x00, 0x00, 0x00)
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth
    }
    private val numberFormat: NumberFormat = NumberFormat.getIntegerInstance()
    private val pinOffset: Int
    private val pinLength: Float
    private val cornerRadius = context.resources.getDimension(DimenIds.cornerRadius)
    private val cornerDrawables: List<GradientDrawable>
    /**
     * Runs from 0 (card resting on the pin) to 1 (card raised). The setter maps it onto Drawable's
     * 0–10000 level range, so 0.5 gives pin level 5000, and it repositions the card and redraws
     * the line.
     */
    private var level: Float = 0.toFloat()
        set(value) {
            field = value
            updateTranslation()
            pinDrawable.setLevel((field * 0x2710).toInt())
            invalidate()
        }
    var parentInsets: Insets = Insets.EMPTY
        set(value) {
            field = value
            updateTranslation()
        }
    /**
     * Changing these insets moves both the translated card and the pin drawn in onDraw, so the
     * setter also invalidates.
     */
    var mapInsets: Insets = Insets.EMPTY.copy(bottom = 500)
        set(value) {
            field = value
            updateTranslation()
            invalidate()
        }
    private var animator: Animator? = null

    /**
     * An equal value is ignored. Only a change of state class animates, so Pin to Pin with a new
     * duration or address just refreshes the views without moving the card.
     */
    var address: AddressState = AddressState.Pin()
        set(value) {
            if (value == field)
                return
            if (field.javaClass != value.javaClass) {
                val targetLevel = when (value) {
                    // Idle raises the card fully; Pin and Done lower it back onto the pin.
                    AddressState.Idle -> 1f
                    is AddressState.Pin, AddressState.Done -> 0f
                }
                animateLevel(targetLevel)
            }
            field = value
            updateViews()
        }

    var onPinClickedListener: ((Address?) -> Unit)? = null

    init {
        setWillNotDraw(false)
        getChildAt(0).setOnClickListener { notifyPinClicked() }

        // Fallback sizes are dp values scaled by density. At density 2 they give pinOffset 112 px,
        // pinLength 48 px and a 4 px stroke.
        val a = context.obtainStyledAttributes(attrs, Styleable.DestinationMarkerView, 0, 0)
        val scale = context.resources.displayMetrics.density
        pinOffset = a.getDimensionPixelSize(
            Styleable.DestinationMarkerView_pinOffset, (56 * scale).toInt())
        pinLength = a.getDimension(Styleable.DestinationMarkerView_pinLength, 24 * scale)
        linePaint.strokeWidth = a.getDimension(
            Styleable.DestinationMarkerView_strokeWidth, 2 * scale)
        // Recycling is only done after every attribute has been read, because the typed array must
        // not be used afterwards.
        a.recycle()
        // Collects the GradientDrawables inside the card background so that updateViews can
        // reshape their corners for each state.
        cornerDrawables = DrawableUtils.flatten(binding.addressCard.background)
            .filterIsInstance<GradientDrawable>()
    }

    private fun notifyPinClicked() {
        // Only the Pin state carries an address; for Idle and Done, or a Pin without an address,
        // the listener receives null.
        onPinClickedListener?.invoke((address as? AddressState.Pin)?.address)
    }

    private fun animateLevel(targetLevel: Float) {
        // Cancels any running animation first so two animators never write `level` at once. If
        // `level` already equals the target, it returns without starting a new one.
        animator?.cancel()
        if (level == targetLevel)
            return
        val animator = ValueAnimator.ofFloat(level, targetLevel).apply {
            // Raising eases in and out; lowering only accelerates, so the card drops onto the pin.
            interpolator = when (targetLevel == 1f) {
                true -> AccelerateDecelerateInterpolator()
                false -> AccelerateInterpolator()
            }
            duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener {
                // Each frame goes through the `level` setter, which moves the card, updates the
                // pin and invalidates.
                level = it.animatedValue as Float
            }
        }
        this.animator = animator
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            // Each animation gets its own listener, so a cancel only suppresses the haptic tap of
            // the animation that was cancelled.
            private var canceled = false

            override fun onAnimationRepeat(animation: Animator) = Unit

            // Android also calls this after a cancel, which is skipped here. The address state is
            // read when the animation ends, not when it started.
            override fun onAnimationEnd(animation: Animator) {
                if (targetLevel == 0f && !canceled)
                    address.let { address ->
                        if (address is AddressState.Pin && address.hapticFeedback)
                            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    }
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }
            override fun onAnimationStart(animation: Animator) = Unit
        })
    }

    private fun updateViews() {
        when (val address = address) {
            is AddressState.Idle -> {
                binding.apply {
                    addressCard.setCollapsed(true)
                    addressLayout.visibility = View.GONE
                    chevron.visibility = View.GONE
                    durationMinutes.visibility = View.GONE
                    captionMinutes.visibility = View.GONE
                    // Idle shows the collapsed card with all four corners rounded.
                    cornerDrawables.forEach { it.cornerRadius = cornerRadius }
                }
            }

            is AddressState.Done -> {
                binding.apply {
                    addressCard.expand()
                    addressLayout.visibility = View.VISIBLE
                    chevron.visibility = View.VISIBLE
                    captionMinutes.visibility = View.GONE
                    durationMinutes.visibility = View.VISIBLE
                    // Done shows a question mark as the duration and the no-address text, with the
                    // title hidden.
                    durationMinutes.text = "?"
                    title.visibility = View.GONE
                    addressText.setText(Strings.noAddress)
                    cornerDrawables.forEach {
                        // GradientDrawable radii come in pairs for top-left, top-right,
                        // bottom-right and bottom-left. Here only the two left corners are
                        // rounded.
                        it.cornerRadii = floatArrayOf(
                            cornerRadius, cornerRadius,
                            0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
                    }
                }
            }

            is AddressState.Pin -> {
                // A null duration and a negative one are handled differently. For example,
                // duration -1 with an address hides `duration`, shows the empty icon and still
                // highlights the card, whereas null leaves the card unhighlighted.
                val durationIsNull = address.duration == null
                val hasDuration = address.duration?.let { it >= 0 } ?: false
                binding.apply {
                    duration.visibility = when {
                        hasDuration -> View.VISIBLE
                        else -> View.GONE
                    }
                    iconEmpty.visibility = when {
                        hasDuration -> View.GONE
                        else -> View.VISIBLE
                    }
                    val hasAddress = address.address != null
                    addressCard.setHighlighted(hasAddress && !durationIsNull)
                    addressCard.expand()
                    if (hasAddress) {
                        cornerDrawables.forEach {
                            it.cornerRadii = floatArrayOf(
                                cornerRadius, cornerRadius,
                                0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
                        }
                    } else {
                        cornerDrawables.forEach { it.cornerRadius = cornerRadius }
                    }
                    title.visibility = View.VISIBLE
                    captionMinutes.visibility = View.VISIBLE
                    durationMinutes.visibility = View.VISIBLE
                    // The number is only replaced when the duration is non-null, so a null
                    // duration keeps whatever text was shown before.
                    address.duration?.let { durationMinutes.text = numberFormat.format(it) }
                    addressLayout.visibility = when (hasAddress) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                    // The chevron follows the address row: both are shown only when an address
                    // exists.
                    chevron.visibility = addressLayout.visibility
                    // Shows the first display line; an address without lines, or no address,
                    // clears the text.
                    addressText.text = address.address?.displayLines?.firstOrNull()
                }
            }
        }
    }

    /**
     * Half the top inset difference minus half the bottom inset difference. For example, map top
     * 100 and bottom 500 with parent top 0 and bottom 100 gives 50 - 0 - 250 + 50 = -150, which
     * moves the pin and card up by 150 px.
     */
    private fun getMapInsetTranslation(): Float {
        return (mapInsets.top / 2f) - (parentInsets.top / 2f) -
                (mapInsets.bottom / 2f) + (parentInsets.bottom / 2f)
    }

    private fun updateTranslation() {
        // Uses a safe call so that it does nothing when no child is attached yet.
        getChildAt(0)?.translationY = getMapInsetTranslation() - pinLength * level
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Centres the pin in the view and applies the inset shift. The pin itself does not move
        // with `level`; only the card and the line do.
        canvas.withTranslation(
            x = ((width - pinDrawable.getIntrinsicWidth()) / 2).toFloat(),
            y = ((height - pinDrawable.getIntrinsicHeight()) / 2).toFloat()
                    + getMapInsetTranslation()) {
            pinDrawable.draw(this)

            // With the origin at the pin centre, the line's top lands at the card's bottom edge,
            // because onLayout puts that edge `pinOffset` above the centre and both are lifted by
            // `pinLength * level`. Its bottom end rises with the card, so at level 1 with
            // pinLength 48 it ends 48 px above the pin centre.
            translate(pinDrawable.getBounds().exactCenterX(),
                pinDrawable.getBounds().exactCenterY())
            drawLine(
                0f,
                -pinOffset - pinLength * level,
                0f,
                -pinLength * level,
                linePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Bounds are set here so that onDraw and the centre offsets use the drawable's intrinsic
        // size.
        pinDrawable.setBounds(0, 0, pinDrawable.intrinsicWidth, pinDrawable.intrinsicHeight)
        if (childCount != 1)
            throw IllegalStateException("Must have 1 child")
        // The card may take up to this view's full size but no more.
        getChildAt(0).measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.AT_MOST))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        getChildAt(0).let {
            val left = (width - it.measuredWidth) / 2
            // Places the card's bottom edge `pinOffset` above the view's vertical centre, before
            // translation is applied.
            val top = height / 2 - it.measuredHeight - pinOffset
            it.layout(left, top, left + it.measuredWidth, top + it.measuredHeight)
        }
        // Translation is reapplied after layout because the child may have been absent or
        // repositioned when the insets or level last changed.
        updateTranslation()
        invalidate()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Treats the pin drawable as one of this view's own drawables when a drawable asks this
        // view to redraw it.
        return who === pinDrawable || super.verifyDrawable(who)
    }
}
