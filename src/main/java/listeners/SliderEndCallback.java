package listeners;

/**
 * Told when a slider (a pager of pages) has reached its last page.
 */
public interface SliderEndCallback {
    void onSliderEnd();
}
