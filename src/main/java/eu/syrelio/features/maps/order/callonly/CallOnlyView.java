/*
 * Displays a product's phone numbers as a vertical list and dials the one the user taps.
 * setProduct turns the product's phone data into list items and hands them to a
 * PhoneNumberController, whose adapter feeds the RecyclerView. A tap flows back through
 * NumberClickForwarder to dialFromClick, which starts a dial intent with this view's context.
 * DividerDecoration separates the rows.
 */
package eu.syrelio.features.maps.order.callonly;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CallOnlyLayoutBinding;
import app.crashlytics.CrashlyticsExtensionsKt;
import com.google.firebase.ktx.Firebase;
import phone.PhoneNumberItem;
import app.ui.IntentFactory;
import app.ui.PhoneNumber;
import app.ui.text.TextSource;

import eu.syrelio.api.model.order.PhoneData;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

/**
 * Shows a form to order a trip using a phone number
 */
public final class CallOnlyView extends LinearLayout {
	private Product product;
	/**
	 * Receives this view before the constructor body runs; the forwarder only stores it as its
	 * receiver and uses it when a number is clicked.
	 */
	private final PhoneNumberController phoneNumberController = new PhoneNumberController(new NumberClickForwarder(this));
	private final CallOnlyLayoutBinding binding;

	public CallOnlyView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflates the layout with this view as parent, so binding.recyclerView exists before the
		// list is configured below.
		binding = CallOnlyLayoutBinding.inflate(inflater, this);

		setOrientation(VERTICAL);

		DividerDecoration divider = new DividerDecoration(context);
		binding.recyclerView.addItemDecoration(divider);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// setProduct only updates the controller; the adapter attached here is what shows the
		// result.
		binding.recyclerView.setAdapter(phoneNumberController.getAdapter());
	}

	public static final void dialFromClick(CallOnlyView view, String number) {
		view.dial(number);
	}

	private void dial(String number) {
		Intent dialIntent = IntentFactory.instance.dialIntent(number);
		getContext().startActivity(dialIntent);
	}

	@Nullable
	public Product getProduct() {
		return product;
	}

	/**
	 * A null product, or a product without phone data, yields an empty list and clears any numbers
	 * shown before. Entries whose number formats to null are reported to Crashlytics and dropped,
	 * so two phone entries with one blank number give one row.
	 */
	public void setProduct(@Nullable Product product) {
		this.product = product;

		List<PhoneNumberItem> numbers = null;
		if (product != null) {
			final List<PhoneData> phoneData = product.getPhoneData();
			if (phoneData != null) {
				final List<PhoneNumberItem> items = new ArrayList<>();
				for (PhoneData pd : phoneData) {
					final String number = PhoneNumberItems.formatOrNull(pd.getNumber());
					final PhoneNumberItem item;
					if (number == null) {
						CrashlyticsExtensionsKt.getCrashlytics(Firebase.INSTANCE)
								.recordException(new IllegalStateException("Backend sent a blank phone number! Ignoring it, but this shouldn't happen!"));
						item = null;
					} else {
						item = PhoneNumberItems.create(new TextSource.TextSourceLiteral(pd.getTitle()), number);
					}
					if (item != null) {
						items.add(item);
					}
				}
				numbers = items;
			}
		}

		phoneNumberController.setPhoneNumbers(numbers == null ? CollectionsKt.<PhoneNumberItem>emptyList() : numbers);
	}

	public static final class DividerDecoration extends DividerItemDecoration {
		public DividerDecoration(Context context) {
			super(context, Dimension.ZeroDimension.INSTANCE, Dimension.ZeroDimension.INSTANCE);
		}

		/**
		 * Draws a divider only between rows, not after the last: with 3 items, the row at position
		 * 2 has next position 3, which is not below 3, so no divider is drawn.
		 */
		@Override
		protected boolean shouldDrawDivider(RecyclerView parent, View view, View nextView) {
			final RecyclerView.Adapter<?> adapter = parent.getAdapter();
			// A missing adapter counts as zero items, and then no divider is drawn.
			final int itemCount = adapter != null ? adapter.getItemCount() : 0;
			final int viewPosition = parent.findContainingViewHolder(view).getAdapterPosition();
			final int nextPosition = viewPosition + 1;
			return nextPosition < itemCount;
		}
	}
}
