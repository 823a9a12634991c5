/*
 * Drives a WelcomeView. onContinue sends the view to login or home based on the current branding's
 * skipRegistration flag, and loadItems hands the data source's welcome items to the view
 * unchanged.
 */
package app.welcome;

import app.branding2.BrandingRepository;
import app.data.WelcomeDataSource;
import eu.syrelio.api.model.WelcomeData;
import eu.syrelio.api.model.WelcomeItem;
import java.util.List;

public class WelcomePresenter implements WelcomeActions {
    private WelcomeView view;
    private BrandingRepository userSession;
    private final WelcomeDataSource dataSource;

    public WelcomePresenter(WelcomeView view, BrandingRepository userSession, WelcomeDataSource dataSource) {
        this.view = view;
        this.userSession = userSession;
        this.dataSource = dataSource;
    }

    @Override
    public void onContinue() {
        if (!userSession.getCurrentBranding().getSkipRegistration()) {
            view.openLogin();
        } else {
            view.openHome();
        }
    }

    @Override
    public void loadItems() {
        // blockingGet holds the calling thread until the data source produces its WelcomeData.
        WelcomeData data = (WelcomeData) dataSource.getWelcomeData().blockingGet();
        List<WelcomeItem> items = data.getWelcomeItemList();
        view.showItems(items);
    }
}
