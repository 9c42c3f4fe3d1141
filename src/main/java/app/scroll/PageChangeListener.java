/*
 * Callbacks for scroll changes, page selection and scroll stop.
 */
package app.scroll;

public interface PageChangeListener {
  void onScrollChanged(boolean settle, int invalidate);

  void onPageSelected(int position, boolean smooth);

  void onScrollStopped();
}
