package app.signup3;

import eu.syrelio.api.model.WelcomeData;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state, so the single INSTANCE is shared. invoke() casts its argument, so any input other
 * than WelcomeData fails with ClassCastException.
 */
final class WelcomeItemListFunction extends FunctionReferenceImpl implements Function1 {
    public static final WelcomeItemListFunction INSTANCE = new WelcomeItemListFunction();

    WelcomeItemListFunction() {
        super(1, WelcomeData.class, "getWelcomeItemList", "getWelcomeItemList()Ljava/util/List;", 0);
    }

    public final List getWelcomeItemList(WelcomeData welcomeData) {
        Intrinsics.checkNotNullParameter(welcomeData, "p0");
        return welcomeData.getWelcomeItemList();
    }

    @Override
    public Object invoke(Object obj) {
        return getWelcomeItemList((WelcomeData) obj);
    }
}
