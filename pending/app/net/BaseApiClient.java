/*
 * Builds HTTP requests for endpoints registered under a urlMapKey, sends them synchronously
 * through OkHttp and wraps each outcome in a ResponseWrapper instead of throwing. Session values
 * such as account, device and tokens live in the ClientConfig session, so those getters and
 * setters only delegate to config. Both send methods check that the key is registered, then call
 * newRequestBuilder. That merges headers and query parameters and builds the URL in
 * applyRequestDefaults, and the finished request goes to execute. The constructor builds the
 * OkHttpClient, and the timeout setters later replace it with a rebuilt copy.
 */
package app.net;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import compress.Lz4Util;
import config.ClientConfig;
import config.Endpoint;
import config.Header;
import config.QueryParam;
import error.SDK_ERROR;
import http.ApiProcessor;
import http.HttpClientConfig;
import http.HttpClientFactory;
import response.ResponseWrapper;
import storage.Storage;
import store.DefaultStorage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP接口的基础实现类
 * 维护AccountId等会话参数
 */
public abstract class BaseApiClient implements ApiClient {
    /**
     * The Content-Type header of each send is taken from the body created with one of these media
     * types.
     */
    public static final MediaType jsonMediaType = MediaType
            .parse("application/json");
    public static final MediaType protobufMediaType = MediaType
            .parse("application/x-protobuf");

    public static final Logger logger = LoggerFactory.getLogger(BaseApiClient.class);

    /**
     * Keyed by urlMapKey; an unknown key makes both send methods return an ENOAPI wrapper before
     * any request is built.
     */
    public Map<String, Endpoint> endpoints;
    public OkHttpClient httpClient;
    public Storage storage;
    public ClientConfig config;
    public String baseUrl;

    /**
     * Zero means no instance value, so resolveReadTimeout and resolveWriteTimeout fall back to
     * their arguments or to 5000.
     */
    public int readTimeout;
    public int writeTimeout;

    public BaseApiClient() {}

    /**
     * 获取AccountId
     */
    @Override
    public String getAccountId(){
        // Needs config and its session to be set, as do the other session accessors below.
        return config.getSession().getAccountId();
    }

    /**
     * 设置AccountId
     */
    @Override
    public void setAccountId(String accountId){
        config.getSession().setAccountId(accountId);
    }

    /**
     * 设置httpClient的ReadTimeout
     */
    @Override
    public void setReadTimeout(int readTimeout){
        // An OkHttpClient cannot be changed in place, so a builder copied from the current client
        // gets the new timeout and the rebuilt client replaces the field; httpClient must be
        // non-null here.
        OkHttpClient.Builder clientBuilder = this.httpClient.newBuilder();
        HttpClientFactory.setReadTimeout(clientBuilder,readTimeout);
        this.httpClient = clientBuilder.build();
    }

    /**
     * 设置SessionId
     */
    public void setSessionId(String sessionId){
        config.setSessionId(sessionId);
    }

    /**
     * 设置AccessToken
     */
    public void setAccessToken(String accessToken){
        config.getSession().setAccessToken(accessToken);
    }

    public void setHttpClient(OkHttpClient httpClient){
        this.httpClient = httpClient;
    }

    public String getDeviceId() {
        return config.getSession().getDeviceId();
    }

    public String getSessionToken() {
        return config.getSession().getSessionToken();
    }

    public void setWriteTimeout(int writeTimeout){
        // Same rebuild as setReadTimeout, for the write timeout.
        OkHttpClient.Builder clientBuilder = this.httpClient.newBuilder();
        HttpClientFactory.setWriteTimeout(clientBuilder,writeTimeout);
        this.httpClient = clientBuilder.build();
    }

    public void setSessionToken(String sessionToken){
        config.getSession().setSessionToken(sessionToken);
    }

    /**
     * 同步发送Json请求
     *
     * @param urlMapKey  注册的url的key
     * @param header     附加的自由参数
     * @param sendString 发送数据,Json字符串
     * @return ResponseWrapper 服务器端的响应包
     */
    public ResponseWrapper sendJsonRequest(final String urlMapKey, final List<QueryParam> header, String sendString) {
        Endpoint endpoint = endpoints.get(urlMapKey);
        // Returns an error wrapper rather than throwing, even though the interface declares
        // Exception.
        if (endpoint == null) {
            return new ResponseWrapper(null, SDK_ERROR.ENOAPI.getNumber(), new Exception(SDK_ERROR.getErrorDesc(SDK_ERROR.ENOAPI)));
        }

        Request.Builder builder = newRequestBuilder(urlMapKey, header);

        // OkHttp creates a String body with no charset as UTF-8 and reports the type as
        // "application/json; charset=utf-8", so both branches send the same Content-Type.
        RequestBody body = RequestBody.create(jsonMediaType, sendString);

        String methodType = endpoint.getMethod();
        if ("GET".equals(methodType)) {
            builder.header("Content-Type", "application/json; charset=utf-8");
            // OkHttp rejects a GET that carries a body, so the body is dropped and sendString is
            // not sent.
            body = null;
        } else {
            builder.header("Content-Type", body.contentType().toString());
        }
        // Any method other than GET comes from the endpoint as it stands and is sent with the JSON
        // body.
        builder.method(methodType, body);

        Request request = builder.build();
        return execute(urlMapKey, request);
    }

    /**
     * 同步发送protobuf请求,发送数据为二进制字节流
     *
     * @param urlMapKey   注册的url的key值
     * @param header      传输的自由参数
     * @param parmas      额外的自由参,会被添加到请求头中
     * @param bodyContent 发送数据,protobuf二进制数据
     * @param compress    压缩方式, 为lz4时压缩发送数据
     * @return ResponseWrapper 服务器端的响应包
     */
    @Override
    public ResponseWrapper sendProtobufRequest(String urlMapKey, final List<QueryParam> header, final Map<String, String> parmas, byte[] bodyContent, String compress) {

        Request.Builder builder;
        if (endpoints.get(urlMapKey) == null) {
            return new ResponseWrapper(null, SDK_ERROR.ENOAPI.getNumber(), new Exception(SDK_ERROR.getErrorDesc(SDK_ERROR.ENOAPI)));
        }

        builder = newRequestBuilder(urlMapKey, header);

        // 自由参数
        if (parmas != null && parmas.size() > 0) {
            // addHeader appends, so a free parameter whose name matches a default header produces
            // a second header line rather than replacing it.
            for (Map.Entry<String, String> entry : parmas.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // 读取RequestBody
        byte[] content = bodyContent.clone();
        // Matches "lz4" in any letter case; any other value, or null, sends the cloned bytes
        // uncompressed, and bodyContent must be non-null for the clone.
        if (compress != null && compress.equalsIgnoreCase("lz4")) {
            content = Lz4Util.compress(bodyContent);
        }

        RequestBody body = RequestBody.create(protobufMediaType, content);

        // header() replaces any Content-Type added from the default or endpoint headers.
        builder.header("Content-Type", body.contentType().toString());
        // Always POST, whatever method the endpoint declares.
        builder.post(body);

        Request request = builder.build();

        return execute(urlMapKey, request);
    }

    @Override
    public String getSessionKey() {
        return config.getSession().getSessionKey();
    }

    public void setRefreshToken(String refreshToken){
        config.setRefreshToken(refreshToken);
    }

    public void setConfig(ClientConfig config) {
        this.config = config;
    }

    @Override
    public void setDeviceId(String deviceId){
        config.getSession().setDeviceId(deviceId);
    };

    public Map<String, Endpoint> getEndpoints() {
        return endpoints;
    }

    /**
     * 同步执行请求并封装响应
     */
    public final ResponseWrapper execute(final String endpointKey, Request request) {
        // Never throws: every path returns a wrapper, either with the body bytes and SUCCESS or
        // with null data and an error code.
        ResponseWrapper responseWrapper = null;
        Response response = null;
        try {
            OkHttpClient httpClient = getHttpClient();
            if (httpClient == null) {
                // A missing client is reported as UNKNOWN without any network call.
                return new ResponseWrapper(null, SDK_ERROR.UNKNOWN.getNumber(), new IllegalStateException(""));
            }
            response = getHttpClient().newCall(request).execute();
            ResponseBody responseBody = response.body();
            int code = response.code();
            Headers rspHeaders = response.headers();

            // Any status of 300 or more is an error; the body text becomes the exception message,
            // and the headers and status code are kept for the caller.
            if (code >= 300) {
                String errInfo = responseBody != null ? responseBody.string() : "";
                ResponseWrapper ret = new ResponseWrapper(null, SDK_ERROR.EHTTP.getNumber(), new Exception(errInfo), rspHeaders, code);
                return ret;
            }


            byte[] results = null;
            if (responseBody != null) {
                // Reads the whole response body into memory; results stay null when there is no
                // body.
                results = responseBody.bytes();
            }
            responseWrapper = new ResponseWrapper(results, SDK_ERROR.SUCCESS.getNumber(), null, rspHeaders, code);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an I/O error or a timeout, becomes EHTTP with the generic
            // description; the original exception is only printed.
            responseWrapper = new ResponseWrapper(null, SDK_ERROR.EHTTP.getNumber(), new Exception(SDK_ERROR.getErrorDesc(SDK_ERROR.EHTTP)));
        } finally {
            // Runs on the early error return as well, so every response is closed once.
            if (response != null) {
                response.close();
            }
        }
        return responseWrapper;
    }

    /**
     * 实例的writeTimeout优先, 其次为overrideTimeout, 再次为timeout, 默认5000
     */
    public final int resolveWriteTimeout(int timeout, int overrideTimeout) {
        // Example: timeout 3000 and override 0 give 3000, an override of 4000 gives 4000, and both
        // zero give 5000; a non-zero instance writeTimeout such as 8000 wins over all of these.
        int resolved = overrideTimeout == 0 ? timeout == 0 ? 5000 : timeout : overrideTimeout;
        int writeTimeout = this.writeTimeout;
        return writeTimeout != 0 ? writeTimeout : resolved;
    }

    /**
     * 实例的readTimeout优先, 其次为overrideTimeout, 再次为timeout, 默认5000
     */
    public final int resolveReadTimeout(int timeout, int overrideTimeout) {
        // Same order as resolveWriteTimeout, using the instance readTimeout.
        int resolved = overrideTimeout == 0 ? timeout == 0 ? 5000 : timeout : overrideTimeout;
        int readTimeout = this.readTimeout;
        return readTimeout != 0 ? readTimeout : resolved;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public ClientConfig getConfig() {
        return config;
    }

    public Storage getStorage() {
        return storage;
    }

    /**
     * 仅为超时设置与默认配置不同的接口单独记录超时配置
     */
    public BaseApiClient(ClientConfig config, final Proxy instanceProxy, Map<String, Endpoint> endpoints) {
        this.config = config;
        this.endpoints = endpoints;
        // The same DefaultStorage and the config session are handed to the ApiProcessor given to
        // the client factory; config and endpoints must be non-null.
        this.storage = new DefaultStorage();
        ApiProcessor apiProcessorInstance = new ApiProcessor((DefaultStorage) storage, this.config.getSession());

        Map<String, HttpClientConfig.TimeoutConfig> endpointswithHttpClientConfigs = new HashMap<>();
        HttpClientConfig.TimeoutConfig defaultHttpInterfaceConfig = new HttpClientConfig.TimeoutConfig(config.getReadTimeout(), config.getWriteTimeout());
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            Endpoint endpoint = entry.getValue();

            // && binds tighter than ||, so an endpoint is skipped when both timeouts are zero or
            // both equal the defaults. Example with defaults 5000/5000: 0/0 and 5000/5000 are
            // skipped, but 0/8000 is recorded as it is, zero read included.
            if (endpoint.getReadTimeout() == 0 && endpoint.getWriteTimeout() == 0 ||
                    endpoint.getReadTimeout() == defaultHttpInterfaceConfig.getReadTimeout() && endpoint.getWriteTimeout() == defaultHttpInterfaceConfig.getWriteTimeout()) {
                continue;
            }

            HttpClientConfig.TimeoutConfig httpInterfaceConfig = new HttpClientConfig.TimeoutConfig(endpoint.getReadTimeout(), endpoint.getWriteTimeout());
            endpointswithHttpClientConfigs.put(entry.getKey(), httpInterfaceConfig);

        }

        HttpClientConfig httpClientConfig = new HttpClientConfig(defaultHttpInterfaceConfig, endpointswithHttpClientConfigs);

        // A null proxy selects the factory's plain client; otherwise the proxy client is built
        // with the same timeouts and per-endpoint settings.
        if (instanceProxy == null) {
            this.httpClient = HttpClientFactory.createClient(config.getReadTimeout(), config.getWriteTimeout(), apiProcessorInstance, httpClientConfig);
        } else {
            this.httpClient = HttpClientFactory.createProxyClient(config.getReadTimeout(), config.getWriteTimeout(), instanceProxy, apiProcessorInstance, httpClientConfig);
        }
    }

    /**
     * 不使用代理
     */
    public BaseApiClient(ClientConfig config, Map<String, Endpoint> endpoints) {
        // Delegates with a null proxy, which gives a direct client.
        this(config, null, endpoints);
    }

    /**
     * 合并Header
     */
    public final Collection<Header> mergeHeaders(List<Header> defaultHeaders, List<Header> requestHeaders) {
        // The set drops duplicates as judged by Header's equals and hashCode and keeps no order,
        // so the header order sent is not fixed.
        Set<Header> merged = new HashSet<>();

        if (defaultHeaders != null)
            merged.addAll(defaultHeaders);

        if (requestHeaders != null)
            merged.addAll(requestHeaders);

        return merged;
    }

    /**
     * 合并参数
     */
    public final List<QueryParam> mergeParams(List<QueryParam> codePram, List<QueryParam> xmlParams) {
        // Keeps order and duplicates: parameters passed in code come first, endpoint parameters
        // after, so a repeated name appears twice in the query.
        List<QueryParam> merged = new ArrayList<>();

        if (codePram != null)
            merged.addAll(codePram);
        if (xmlParams != null)
            merged.addAll(xmlParams);

        return merged;
    }


    /**
     * 根据urlMapKey对应的接口设置请求头和url.
     */
    public final Request.Builder applyRequestDefaults(Request.Builder builder, final String urlMapKey, List<QueryParam> params) {
        // Not checked for null here; both send methods check the key before calling.
        Endpoint matchedEndpoint = endpoints.get(urlMapKey);
        HttpUrl.Builder httpInterfaceContext = new HttpUrl.Builder();
        Collection<Header> mergedHeaders = mergeHeaders(config.getHeaders(), matchedEndpoint.getHeaders());

        for (Header header : mergedHeaders) {
            builder.addHeader(header.getName(), header.getValue());
        }

        List<QueryParam> mergedParams = mergeParams(params, matchedEndpoint.getQueryParams());
        // Scheme and host come from config, so each endpoint supplies only its path;
        // HttpUrl.Builder requires that path to start with "/".
        httpInterfaceContext.scheme(this.config.getScheme());

        httpInterfaceContext.host(this.config.getHost());
        httpInterfaceContext.encodedPath(matchedEndpoint.getPath());

        for (QueryParam item : mergedParams) {
            // addQueryParameter percent-encodes names and values, so callers pass them unencoded.
            httpInterfaceContext.addQueryParameter(item.getName(), item.getValue());
        }

        builder.url(httpInterfaceContext.build());
        return builder;
    }

    /**
     * 初始化Request.Builder
     */
    public final Request.Builder newRequestBuilder(final String urlMapKey, final List<QueryParam> codeParams) {
        // Starts from an empty builder, so each request gets only the config, endpoint and caller
        // headers and parameters.
        return applyRequestDefaults(new Request.Builder(), urlMapKey, codeParams);
    }
}
