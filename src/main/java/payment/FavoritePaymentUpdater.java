/*
 * Saves a copy of the given payment settings carrying a new favorite payment method ID through the
 * view model's PaymentSettingsRepository. invoke starts the save at once through its own
 * subscription and returns the same cached Completable. A later subscriber therefore shares that
 * single save instead of running a second one and still receives its error, while the internal
 * subscription ignores the error.
 */
package payment;

import app.payment.PaymentSettingsRepository;

import eu.syrelio.api.model.payment.PaymentSettings;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FavoritePaymentUpdater extends Lambda<CompletableSource> implements Function1<PaymentSettings, CompletableSource> {

    final String favoritePaymentMethodId;

    final PaymentViewModel viewModel;

    FavoritePaymentUpdater(String favoritePaymentMethodId, PaymentViewModel viewModel) {
        super(1);

        this.favoritePaymentMethodId = favoritePaymentMethodId;
        this.viewModel = viewModel;
    }

    public final CompletableSource invoke(PaymentSettings paymentSettings) {
        final PaymentSettingsRepository repository = PaymentViewModel.getPaymentSettingsRepository(viewModel);
        final Completable completable = repository.savePaymentSettings(PaymentSettings.copy$default(paymentSettings, null, 0, this.favoritePaymentMethodId, false, 11, null))
                .cache();

        completable.onErrorComplete().subscribe();

        return completable;
    }
}
