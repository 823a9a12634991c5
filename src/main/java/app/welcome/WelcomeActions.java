/*
 * Actions a welcome screen offers: continuing past it and loading its items.
 */
package app.welcome;

public interface WelcomeActions {
    void onContinue();
    void loadItems();
}
