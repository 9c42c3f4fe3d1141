/*
 * Every method is a no-op default, so a host overrides only the events it needs and any other call
 * is silently ignored.
 */
package callback;

/**
 * Load and state callbacks from a list adapter or page to its host; each host overrides the ones
 * it reacts to, the rest do nothing.
 */
public interface ConcernListener<T> {
    default void onConcernChanged(T data) {
    }

    default void loadConcernState(String id) {
    }

    default void onLoadStart() {
    }

    default void onLoadFinish() {
    }

    default void onLoaded() {
    }

    default void onLoadDone() {
    }

    default void onLoadSuccess() {
    }

    default void onContent() {
    }

    default void onEmpty() {
    }

    default void onLoadEmpty() {
    }

    default void onError() {
    }

    default void onFailed() {
    }

    default void onLoadError() {
    }

    /**
     * This overloads the no-argument onLoadError. A host that overrides one of the two gets no
     * calls made to the other.
     */
    default void onLoadError(T data) {
    }

    default void onLoadFailure() {
    }

    default void onNotFound() {
    }

    default void onRetry() {
    }

    /**
     * The tag is handed through as given, so any check for null or empty is left to the overriding
     * host.
     */
    default void onNoMoreData(String tag) {
    }

    default void onRecommendLoaded() {
    }

    default void onLoginRequired(T data) {
    }

    default void onSelected(T data) {
    }

    default void onUserDataAdded(T data) {
    }

    default void onDetailLoaded() {
    }

    default void onDetailRefreshed() {
    }

    default void onDetailNotFound() {
    }

    default void onDetailFailed() {
    }

    default void showContent() {
    }

    default void showEmpty() {
    }

    default void showError() {
    }
}
