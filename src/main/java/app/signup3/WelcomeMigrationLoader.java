package app.signup3;

import assets.AssetFileFactory;

import eu.syrelio.api.model.WelcomeData;

import io.reactivex.Single;

import java.util.List;

import functions.l_2;

import tb.n_2;

public final class WelcomeMigrationLoader {
    private final AssetFileFactory assetFileFactory;

    public WelcomeMigrationLoader(AssetFileFactory assetFileFactory) {
        n_2.f(assetFileFactory, "assetFileFactory");
        this.assetFileFactory = assetFileFactory;
    }

    /**
     * Adapts the shared function object to the map operator. The cast to List holds because that
     * function returns getWelcomeItemList's result.
     */
    private static final List loadWelcomeItems$lambda$1(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        n_2.f(obj, "p0");
        return (List) function1.k(obj);
    }

    /**
     * Emits only the item list of the bundled welcome-migration asset; the WelcomeData wrapper
     * itself is dropped.
     */
    public final Single loadWelcomeItems() {
        Single single = this.assetFileFactory.load("branding/welcome-migration.json", WelcomeData.class).toSingle();
        final WelcomeItemListFunction welcomeItemListFunction = WelcomeItemListFunction.INSTANCE;
        Single items = single.z(obj -> WelcomeMigrationLoader.loadWelcomeItems$lambda$1(welcomeItemListFunction, obj));
        n_2.e(items, "map(...)");
        return items;
    }
}
