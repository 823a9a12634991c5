package loading;

/**
 * A screen that shows a progress indicator while a request runs.
 */
public interface LoadingView {
    void showProgress();

    void hideProgress();
}
