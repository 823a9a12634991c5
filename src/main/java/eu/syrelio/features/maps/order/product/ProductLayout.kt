/*
 * Shows a horizontal row of product tiles and keeps the child views in step with three inputs: the
 * product list, the trip info and the selected product id. Each setter ignores equal values and
 * otherwise builds a new State. setState diffs the old State against the new one and replays
 * inserts, removals, moves and changes as view operations, then stores the new State. Removed
 * views go into a pool and are reused for later inserts. Only the selected tile shows its content
 * layout with the trip's price. Clicks are mapped back to a product by the child's index.
 */
package eu.syrelio.features.maps.order.product

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.get
import app.binding.ProductBinding
import app.core.DimenIds
import eu.syrelio.api.model.order.DistanceInfo
import eu.syrelio.api.model.order.Product
import eu.syrelio.features.map.DiffUtils
import eu.syrelio.features.map.ListUpdateListener
import eu.syrelio.features.maps.order.TripInfo
import app.order.PriceFormatter
import app.resource.Resource

class ProductLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Views taken out of the layout, reused last-in first-out by obtainView; each updater built by
     * setState shares this list.
     */
    private val viewPool: MutableList<ProductView> = mutableListOf()

    private val selectedExtraWidth: Int = resources.getDimensionPixelSize(DimenIds.productSelectedExtraWidth)
    private val itemWidth: Int = resources.getDimensionPixelSize(DimenIds.productItemSize)
    private val itemSpacing: Int = resources.getDimensionPixelSize(DimenIds.productItemSpacing)

    /**
     * Starts with no products, so the first product list to arrive is diffed against an empty list
     * and shows up entirely as inserts.
     */
    private var state: State = State(TripInfo.getEmpty(), Resource.EmptyResource(), "")

    var selection: String = ""
        set(value) {
            if (field != value) {
                field = value
                setState(state.copy(selectedId = value))
            }
        }

    var trip: TripInfo = TripInfo.getEmpty()
        set(value) {
            if (field != value) {
                field = value
                setState(state.copy(trip = value))
            }
        }

    var products: Resource<List<Product>> = Resource.EmptyResource()
        set(value) {
            if (field != value) {
                field = value
                setState(state.copy(products = value))
            }
        }

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = HORIZONTAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        // Example: itemWidth 80, itemSpacing 8, selectedExtraWidth 40 and a 1000 px width give
        // selectedWidth 136, otherWidths (56 * 1.1 = 61.6) truncated to 61, allowedMaxWidth 803
        // and 30 px padding on each side.
        val selectedWidth: Int = itemWidth + 2 * itemSpacing + selectedExtraWidth
        val otherWidths: Int = ((selectedExtraWidth + 2 * itemSpacing) * 1.1).toInt()
        val allowedMaxWidth: Int = maxWidth - selectedWidth - otherWidths
        val paddingHorizontal = otherWidths / 2
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
        // Set on the children before super measures them, so this measure pass already uses the
        // new limit.
        children.forEach {
            (it as ProductView?)?.selectedMaxWidth = allowedMaxWidth
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun setState(newState: State) {
        // The diff reads the old state, while the updater binds from the new one; state is
        // replaced only after all updates have been applied.
        val diffResult: DiffUtils.DiffResult = DiffUtils.calculateDiff(ProductDiffCallback(state, newState))
        diffResult.dispatchUpdatesTo(ProductListUpdater(this, newState, viewPool))
        state = newState
    }

    var onProductClicked: ((Product) -> Unit)? = null

    private fun notifyProductClicked(view: View) {
        // The child index matches the product index because setState keeps the children in the
        // same order as the list; this throws if products holds no data.
        val product: Product = products.data!![children.indexOf(view)]
        onProductClicked?.invoke(product)
    }

    private data class State(
        val trip: TripInfo,
        val products: Resource<List<Product>>,
        val selectedId: String
    ) {
        /**
         * getProduct throws when data is null, but getProductCount then returns 0, so the diff
         * never asks for an item from an empty list.
         */
        fun getProduct(index: Int): Product = products.data!![index]
        fun getProductCount(): Int = products.data?.size ?: 0
    }

    private class ProductDiffCallback(
        private val oldState: State,
        private val newState: State
    ) : DiffUtils.Callback() {

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldProduct: Product = oldState.getProduct(oldItemPosition)
            val newProduct: Product = newState.getProduct(newItemPosition)
            // A change of selection, or a new trip for a product that stays selected, needs a rebind
            val stateChanged = (oldProduct.id == oldState.selectedId) != (newProduct.id == newState.selectedId)
            val infoChanged = ((oldProduct.id == oldState.selectedId) &&
                    (newProduct.id == newState.selectedId)) && (oldState.trip != newState.trip)
            // Example: the selection moves from A to B. For A, old true and new false give
            // stateChanged, and B is the reverse, so neither counts as the same item. Other
            // products match only when equal.
            return !stateChanged && !infoChanged && oldProduct == newProduct
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldProduct: Product = oldState.getProduct(oldItemPosition)
            val newProduct: Product = newState.getProduct(newItemPosition)
            // Compares ids only; any other difference has already made areItemsTheSame return
            // false.
            return oldProduct.id == newProduct.id
        }

        override fun getOldListSize(): Int {
            return oldState.getProductCount()
        }

        override fun getNewListSize(): Int {
            return newState.getProductCount()
        }

        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            // The payload is the new product, which bindProductAt casts back to Product.
            return newState.getProduct(newItemPosition)
        }
    }

    private class ProductListUpdater(
        private val layout: ProductLayout,
        private val state: State,
        private val viewPool: MutableList<ProductView>
    ) : ListUpdateListener {

        private val inflater: LayoutInflater = LayoutInflater.from(layout.context)

        override fun onInserted(
            position: Int,
            count: Int,
            offset: Int
        ) {
            // The index is advanced after each add, so a batch lands contiguously from position,
            // and offset indexes the new list.
            var targetPosition: Int = position
            for (i in 0 until count) {
                val product: Product = state.getProduct(offset + i)
                val view: ProductView = obtainView()
                val boundView: View = bindProduct(product, view)
                layout.addView(boundView, targetPosition++)
            }
        }

        private fun obtainView(): ProductView {
            return if (viewPool.isEmpty()) {
                // Not attached here, because onInserted adds the view itself at the right index.
                ProductBinding.inflate(inflater, layout, false).root
            } else {
                viewPool.removeAt(viewPool.lastIndex)
            }
        }

        override fun onChanged(
            position: Int,
            count: Int,
            payload: Any?
        ) {
            // Batched changes are rejected, because one payload carries only one product.
            if (count != 1) {
                throw IllegalArgumentException("changes must be one at a time, count was $count")
            }
            bindProductAt(position, payload)
        }

        fun bindProductAt(
            position: Int,
            payload: Any?
        ) {
            val product: Product = payload as Product
            val view: ProductView = layout[position] as ProductView
            bindProduct(product, view)
        }

        override fun onRemoved(position: Int, count: Int) {
            for (i in 0 until count) {
                // Each pass removes at the same index because later children shift down; the !!
                // throws if position is past the end.
                val view: View? = layout.getChildAt(position)
                layout.removeViewAt(position)
                recycle(view!!)
            }
        }

        fun recycle(item: View) {
            viewPool.add(item as ProductView)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            val view = layout.getChildAt(fromPosition)
            layout.removeViewAt(fromPosition)
            // toPosition is taken against the child list after the removal.
            layout.addView(view, toPosition)
        }

        fun bindProduct(
            product: Product,
            view: ProductView
        ): View {
            // Every field is rebound, because a pooled view still holds the previous product's
            // values.
            view.product = ProductView.Product(product.id, product.sliderTitle, product.personInfo)
            view.iconUrl = product.icon
            val isSelected: Boolean = product.id == state.selectedId
            view.isSelected = isSelected
            val contentLayout = view.binding.contentLayout
            // INVISIBLE keeps the content's space in the layout, unlike GONE.
            contentLayout.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            if (isSelected) {
                val tripDistanceInfo = state.trip.distanceInfo
                val distanceInfo: DistanceInfo? = tripDistanceInfo.data as DistanceInfo?
                val distance: Double? = when {
                    // An empty distance resource gives distance 0.0, a non-empty one with null
                    // data gives null, and otherwise the amount is used.
                    tripDistanceInfo is Resource.EmptyResource<*> -> 0.0
                    distanceInfo == null -> null
                    else -> distanceInfo.amount
                }
                val context = view.binding.priceText.context
                val priceValue: String? = PriceFormatter.INSTANCE.formatPrice(context, distanceInfo, distance)
                when (priceValue) {
                    // A null formatted price shows loading on the content layout, and any other
                    // value hides it.
                    null -> contentLayout.showLoading()
                    else -> contentLayout.hide()
                }
                view.binding.priceText.text = priceValue
            }

            // Uses the second entry's title; it is null with fewer than two entries, which also
            // clears text left on a reused view.
            val infoText: String? = product.additionalInfo.getOrNull(1)?.title
            view.binding.infoText.text = infoText
            // Replaced on every bind, and the product is looked up by index at click time rather
            // than captured here.
            view.setOnClickListener { layout.notifyProductClicked(it) }
            return view
        }
    }
}
