/*
 * Callbacks that SyvaNoPresenter invokes on the main thread: either the favourite value that was
 * saved, or a failed request.
 */
package syvano;

public interface SyvaNoView {
    void setFavoriteResult(boolean isFavorite);

    void showError();
}
