/*
 * Displays a remaining amount: the currency symbol and formatted number on every call, the title
 * and extra text only when they are non-empty. The OK button's click is passed to whatever
 * listener the caller supplies.
 */
package eu.syrelio.customviews.payment.restamount;

import app.ui.CurrencyFormatter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.RestAmountBinding;

import eu.syrelio.api.model.payment.process.RestAmount;

import app.delegate.ViewBindingFactory;

public class RestAmountView extends LinearLayout {

    private final RestAmountBinding binding =
            ViewBindingFactory.inflate(this, RestAmountBinding::inflate);

    public RestAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAmount(String currency, RestAmount restAmount) {
        binding.currencySymbol.setText(CurrencyFormatter.symbolFor(currency));
        binding.amountView.setText(CurrencyFormatter.formatPlain(currency, restAmount.getAmount(), true));
        // TextUtils.isEmpty covers both null and "", and either leaves the title the layout
        // already shows.
        if (!TextUtils.isEmpty(restAmount.getTitle()))
            binding.titleView.setText(restAmount.getTitle());
        // This only ever makes the text view visible, so a later call with empty text leaves the
        // earlier text showing.
        if (!TextUtils.isEmpty(restAmount.getText())) {
            binding.textView.setText(restAmount.getText());
            binding.textView.setVisibility(VISIBLE);
        }
    }

    public void setOnOkClickListener(View.OnClickListener okClickListener) {
        binding.okButton.setOnClickListener(okClickListener);
    }
}
