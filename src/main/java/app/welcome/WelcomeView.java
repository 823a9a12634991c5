/*
 * Screen callbacks for showing welcome items and opening login or home.
 */
package app.welcome;

import eu.syrelio.api.model.WelcomeItem;
import java.util.List;

public interface WelcomeView {
    void showItems(List<WelcomeItem> items);
    void openLogin();
    void openHome();
}
