/*
 * A callback that OrderMapViewModel runs after each successful product-hash lookup. It reads the
 * view model's product-id relay and changes nothing when that relay already holds a non-empty id.
 * Otherwise it stores the first product id of the hash through updateProductId.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.ProductHash;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

        // Selects the first product of the hash when no product id has been chosen yet.
        final class DefaultProductIdSelector extends Lambda implements Function1
        {
            final OrderMapViewModel viewModel;

            DefaultProductIdSelector(final OrderMapViewModel viewModel) {
                super(1);
                this.viewModel = viewModel;
            }

            public final void selectDefault(final ProductHash productHash) {
                final CharSequence charSequence = (CharSequence) OrderMapViewModel.access$getProductIdRelay$p(this.viewModel).getValue();
                // A null or empty id means no product has been chosen yet, so only then is a
                // default set.
                if (charSequence == null || charSequence.length() == 0) {
                    final OrderMapViewModel model = this.viewModel;
                    final String firstId = (String) CollectionsKt.firstOrNull(productHash.getProductIds());
                    // updateProductId rejects null, so an empty id list stores an empty id
                    // instead. For example, ids [a, b] store a.
                    model.updateProductId(firstId == null ? "" : firstId);
                }
            }

            @Override
            public final Object invoke(Object p1) {
                selectDefault((ProductHash) p1);
                return Unit.INSTANCE;
            }
        }
