package app.request;

import callback.AnimatorUtils;

import config.CommentListFragment;

/**
 * The request client factory interface.
 */
public interface RequestClientFactory {

    /**
     * Create a request client.
     *
     * @param appKey      The appKey.
     * @param appSecret   The appSecret.
     * @param sessionKey  The sessionKey.
     * @param apiEndpoint The remote api endpoint.
     * @param apiVersion  The api version.
     * @return The request client instance.
     */
    RequestClient createClient(String appKey, String appSecret, String sessionKey, String apiEndpoint, String apiVersion);

    /**
     * Create a request client.
     *
     * @param appKey    The appKey.
     * @param appSecret The appSecret.
     * @param listener  The request listener.
     * @return The request client instance.
     */
    RequestClient createClientWithListener(String appKey, String appSecret, AnimatorUtils listener);

    /**
     * Create a request client.
     *
     * @param appKey      The appKey.
     * @param appSecret   The appSecret.
     * @param sessionKey  The sessionKey.
     * @param apiEndpoint The remote api endpoint.
     * @param policy      The request policy.
     * @return The request client instance.
     */
    RequestClient createClientWithDefaults(String appKey, String appSecret, String sessionKey, String apiEndpoint, CommentListFragment policy);

    /**
     * Create a request client.
     *
     * @param appKey      The appKey.
     * @param appSecret   The appSecret.
     * @param sessionKey  The sessionKey.
     * @param apiEndpoint The remote api endpoint.
     * @return The request client instance.
     */
    RequestClient createBasicClient(String appKey, String appSecret, String sessionKey, String apiEndpoint);

    /**
     * Create a client with a request policy.
     *
     * @param appKey      A valid app key.
     * @param appSecret   A valid secret.
     * @param sessionKey  The sessionKey.
     * @param apiVersion  A valid api version if any.
     * @param apiEndpoint The api endpoint.
     * @param policy      The request policy.
     * @return The client instance.
     */
    RequestClient createClientWithPolicy(String appKey, String appSecret, String sessionKey, String apiVersion, String apiEndpoint, CommentListFragment policy);

    /**
     * Create a request client instance.
     *
     * @param endpoint The host url.
     * @param version  The api version.
     * @param listener The request listener, if any.
     * @param policy   The request policy.
     * @return The created request client instance.
     */
    RequestClient createFullClient(String endpoint, String version, AnimatorUtils listener, CommentListFragment policy);

    /**
     * Create a request client by providing request options.
     *
     * @param options The request options.
     * @return The request client instance.
     */
    RequestClient createClientFromOptions(RequestOptions options);
}
