/*
 * Loads the bundled asset branding/welcome-migration.json as WelcomeData and exposes only its
 * welcome item list as a Single. The shared WelcomeItemListFunction instance does the extraction
 * in a map step, and any load or parse error reaches the subscriber unchanged.
 */
package app.signup3;

import app.assets.AssetFileFactory;

import eu.syrelio.api.model.WelcomeData;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeMigrationLoader {
    private final AssetFileFactory assetFileFactory;

    public WelcomeMigrationLoader(AssetFileFactory assetFileFactory) {
        Intrinsics.checkNotNullParameter(assetFileFactory, "assetFileFactory");
        this.assetFileFactory = assetFileFactory;
    }

    /**
     * Bridges the Kotlin function to the Rx mapper: it rejects null input, invokes the function
     * and casts its result to List.
     */
    private static final List loadWelcomeItems$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) function1.invoke(obj);
    }

    public final Single loadWelcomeItems() {
        Single single = this.assetFileFactory.load("branding/welcome-migration.json", WelcomeData.class).toSingle();
        final WelcomeItemListFunction welcomeItemListFunction = WelcomeItemListFunction.INSTANCE;
        // Reduces each emitted WelcomeData to getWelcomeItemList(); a non-WelcomeData value would
        // fail the cast inside the function.
        Single items = single.map(obj -> WelcomeMigrationLoader.loadWelcomeItems$lambda$1(welcomeItemListFunction, obj));
        Intrinsics.checkNotNullExpressionValue(items, "map(...)");
        return items;
    }
}
