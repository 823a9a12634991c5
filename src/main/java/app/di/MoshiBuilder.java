/*
 * Builds the app's Moshi instance by registering custom JSON adapter factories and type adapters
 * in a fixed order.
 */
package app.di;

import adapters.ClassSetAdapterFactory;
import adapters.ExceptionLoggingAdapterFactory;
import adapters.HexColorIntAdapterFactory;
import adapters.LocalDateAdapter;
import adapters.LocalDateTimeAdapterFactory;
import adapters.ProductOptionAdapterFactory;
import adapters.SerializeNullsSkipFactory;
import adapters.TypeArrayAdapterFactory;
import app.json.PropertyNamesAdapterFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import eu.syrelio.api.adapter.CurrencyJsonAdapter;
import eu.syrelio.api.adapter.InstantAdapter;
import eu.syrelio.api.model.order.FieldType;
import eu.syrelio.api.model.order.MessageToDriver;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.PipedStringToArrayConverter;
import eu.syrelio.api.model.order.PriceType;
import eu.syrelio.common.Iso3166Part1Alpha2JsonAdapter;
import eu.syrelio.di.app.ScheduleConverter;
import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;
import at.norvatix.moshi.converter.envelope.EnvelopeJsonAdapterFactory;
import moshi.collections.CollectionJsonAdapterFactory;

public final class MoshiBuilder {
    public final Moshi buildMoshi() {
        // Moshi asks added factories in the order added, before its built-in adapters, and uses
        // the first adapter returned. ExceptionLoggingAdapterFactory is therefore asked first for
        // every type, and any factory placed earlier shadows later ones for the types it claims,
        // so reordering this chain can change how a type is read or written.
        Moshi moshi = new Moshi.Builder()
                .add(new ExceptionLoggingAdapterFactory())
                .add(new CollectionJsonAdapterFactory())
                .add(new SerializeNullsSkipFactory())
                .add(new ScheduleConverter())
                .add(ProductOptionAdapterFactory.INSTANCE)
                .add(new HexColorIntAdapterFactory())
                .add(new InstantAdapter())
                .add(new LocalDateTimeAdapterFactory())
                .add(LocalDate.class, new LocalDateAdapter())
                .add(new PipedStringToArrayConverter())
                .add(new ClassSetAdapterFactory(OptionValue.class, MessageToDriver.class))
                .add(new EnvelopeJsonAdapterFactory())
                .add(PriceType.class, EnumJsonAdapter.create(PriceType.class)
                        .withUnknownFallback(PriceType.UNKNOWN))
                .add(FieldType.class, EnumJsonAdapter.create(FieldType.class)
                        .withUnknownFallback(FieldType.UNKNOWN))
                .add(new CurrencyJsonAdapter())
                .add(new TypeArrayAdapterFactory())
                .add(Iso3166Part1Alpha2JsonAdapter.INSTANCE)
                .add(PropertyNamesAdapterFactory.INSTANCE)
                .build();
        // Guards the Kotlin non-null contract on the builder's result before it is handed out.
        Intrinsics.checkNotNullExpressionValue(moshi, "build(...)");
        return moshi;
    }
}
