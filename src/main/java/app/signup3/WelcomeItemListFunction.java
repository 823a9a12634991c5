package app.signup3;

import eu.syrelio.api.model.WelcomeData;

import java.util.List;

import functions.l_2;

import tb.k_2;
import tb.n_2;

/**
 * Holds no state, so the single INSTANCE is shared. k() casts its argument, so any input other
 * than WelcomeData fails with ClassCastException.
 */
final class WelcomeItemListFunction extends k_2 implements l_2 {
    public static final WelcomeItemListFunction INSTANCE = new WelcomeItemListFunction();

    WelcomeItemListFunction() {
        super(1, WelcomeData.class, "getWelcomeItemList", "getWelcomeItemList()Ljava/util/List;", 0);
    }

    public final List getWelcomeItemList(WelcomeData welcomeData) {
        n_2.f(welcomeData, "p0");
        return welcomeData.getWelcomeItemList();
    }

    @Override
    public Object k(Object obj) {
        return getWelcomeItemList((WelcomeData) obj);
    }
}
