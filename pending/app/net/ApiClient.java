package app.net;

import okhttp3.OkHttpClient;

import java.util.List;
import java.util.Map;

import config.ClientConfig;
import config.QueryParam;
import response.ResponseWrapper;

/**
 * ApiClient定义了sdk与服务器交互的能力
 */

public interface ApiClient {

    /**
     * Replaces the whole config; the session accessors read from it on each call, so they need a
     * non-null config.
     */
    public void setConfig(ClientConfig config);

    String getAccountId();

    /**
     * 设置AccountId
     */
    void setAccountId(String accountId);

    /**
     * 设置httpClient的ReadTimeout
     */
    void setReadTimeout(int readTimeout);


    /**
     * 设置SessionId
     */
    void setSessionId(String sessionId);

    /**
     * Stored on the config session and read on later requests through the shared config.
     */
    void setAccessToken(String accessToken);

    /**
     * Replaces the client used for all later requests; timeout setters act on whichever client is
     * current.
     */
    public void setHttpClient(OkHttpClient client);

    String getDeviceId();

    /**
     * 获取此回话连接关联的SessionToke
     *
     * @return SessionToke
     */
    String getSessionToken();

    /**
     * 设置httpClient的WriteTimeout
     */
    void setWriteTimeout(int writeTimeout);

    void setSessionToken(String sessionToken);

    /**
     * 发送json数据包到http server端
     *
     * @param header      http 请求附加的查询参数.
     * @param stringBody  http 请求包体数据
     * @param urlMapKey   注册的url的key
     *
     * @return 返回服务器端的响应包
     */
    ResponseWrapper sendJsonRequest(String urlMapKey, List<QueryParam> header, String stringBody) throws Exception;


    /**
     * 发送protobuf数据包到http server端
     * @param header http 请求附加的查询参数
     * @param params 自由参,会被添加到请求头中
     * @param byteBody http 请求报文数据
     * @param contentEncoding 压缩方式, 为lz4时压缩报文数据
     * @return 返回服务器端的响应包
     *
     */
    ResponseWrapper sendProtobufRequest(String urlMapKey, List<QueryParam> header,
                                 Map<String, String> params, byte[] byteBody, String contentEncoding);


    /**
     * 获取此回话连接关联的SessionKey
     *
     * @return SessionKey
     */
    String getSessionKey();

    /**
     * Stored through the config rather than the session, unlike the other tokens.
     */
    void setRefreshToken(String refreshToken);

    /**
     * 设置DeviceId
     */

    void setDeviceId(String deviceId);


}
