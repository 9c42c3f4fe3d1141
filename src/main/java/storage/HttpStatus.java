package storage;

/**
 * Integer HTTP status codes used when checking responses.
 */
public interface HttpStatus {

    /**
     * 200 OK
     */
    int  STATUS_OK  =  200 ;
    /**
     * 202 Accepted
     */
    int  STATUS_ACCEPTED  =  202 ;
    /**
     * 203 Non-Authoritative Information
     */
    int  STATUS_NON_AUTHORITATIVE  =  203 ;
    /**
     * 204 No Content
     */
    int  STATUS_NO_CONTENT  =  204 ;
    /**
     * 206 Partial Content (RFC 7233)
     */
    int  STATUS_PARTIAL_CONTENT  =  206 ;
    /**
     * 300 Multiple Choices
     */
    int  STATUS_MULTIPLE_CHOICES  =  300 ;
    /**
     * 301 Moved Permanently
     */
    int  STATUS_MOVED_PERMANENTLY  =  301 ;
    /**
     * 302 Found
     */
    int  STATUS_FOUND  =  302 ;
    /**
     * 303 See Other
     */
    int  STATUS_SEE_OTHER  =  303 ;
    /**
     * 304 Not Modified
     */
    int  STATUS_NOT_MODIFIED  =  304 ;
    /**
     * 305 Use Proxy
     */
    int  STATUS_USE_PROXY  =  305 ;
    /**
     * 307 Temporary Redirect
     */
    int  STATUS_TEMPORARY_REDIRECT  =  307 ;
    /**
     * 400 Bad Request
     */
    int  STATUS_BAD_REQUEST  =  400 ;
    /**
     * 401 Unauthorized (RFC 7235)
     */
    int  STATUS_UNAUTHORIZED  =  401 ;
    /**
     * 402 Payment Required
     */
    int  STATUS_PAYMENT_REQUIRED  =  402 ;
    /**
     * 403 Forbidden
     */
    int  STATUS_FORBIDDEN  =  403 ;
    /**
     * 404 Not Found
     */
    int  STATUS_NOT_FOUND  =  404 ;
    /**
     * 405 Method Not Allowed
     */
    int  STATUS_METHOD_NOT_ALLOWED  =  405 ;
    /**
     * 406 Not Acceptable
     */
    int  STATUS_NOT_ACCEPTABLE  =  406 ;
    /**
     * 407 Proxy Authentication Required (RFC 7235)
     */
    int STATUS_PROXY_AUTHENTICATION_REQUIRED   =  407 ;
    /**
     * 408 Request Timeout
     */
    int  STATUS_REQUEST_TIMEOUT  =  408 ;
    /**
     * 409 Conflict
     */
    int  STATUS_CONFLICT  =  409 ;
    /**
     * 410 Gone
     */
    int  STATUS_GONE  =  410 ;
    /**
     * 411 Length Required
     */
    int  STATUS_LENGTH_REQUIRED  =  411 ;
    /**
     * 412 Precondition Failed (RFC 7232)
     */
    int  STATUS_PRECONDITION_FAILED  =  412 ;
    /**
     * 413 Payload Too Large (RFC 7231)
     */
    int  STATUS_PAYLOAD_TOO_LARGE  =  413 ;
    /**
     * 414 URI Too Long (RFC 7231)
     */
    int  STATUS_URI_TOO_LONG  =  414 ;
    /**
     * 415 Unsupported Media Type (Also RFC 7231)
     */
    int  STATUS_UNSUPPORTED_MEDIA_TYPE  =  415 ;
    /**
     * 416 Requested Range Not Satisfiable (RFC 7233)
     */
    int  STATUS_RANGE_NOT_SATISFIABLE  =  416 ;
    /**
     * 417 Expectation Failed
     */
    int  STATUS_EXPECTATION_FAILED  =  417 ;
    /**
     * 419 Insufficient Space On Resource
     */
    int  STATUS_INSUFFICIENT_SPACE_ON_RESOURCE  =  419 ;
    /**
     *  420 Method Failure
     */
    int  STATUS_METHOD_FAILURE  =  420 ;
    /**
     *  422 Unprocessable Entity (WebDAV; RFC 4918)
     */
    int  STATUS_UNPROCESSABLE_ENTITY  =  422 ;
    /**
     *  423  Locked (WebDAV; RFC 4918)
     */
    int  STATUS_LOCKED  =  423 ;
    /**
     *  424  Failed Dependency (WebDAV; RFC 4918)
     */
    int  STATUS_FAILED_DEPENDENCY  =  424 ;
    /**
     *  429  Too Many Requests
     */
    int  STATUS_TOO_MANY_REQUESTS  =  429 ;
    /**
     *  InternalError response status code.
     */
    int  STATUS_INTERNAL_SERVER_ERROR  =  500 ;
    /**
     * 501 Not Implemented
     */
    int  STATUS_NOT_IMPLEMENTED  =  501 ;
    /**
     * 502 Bad Gateway
     */
    int  STATUS_BAD_GATEWAY  =  502 ;
    /**
     * 503 Service Unavailable
     */
    int  STATUS_SERVICE_UNAVAILABLE  =  503 ;
    /**
     * 504 Gateway Timeout
     */
    int  STATUS_GATEWAY_TIMEOUT  =  504 ;
    /**
     * 505 HTTP Version Not Supported
     */
    int  STATUS_HTTP_VERSION_NOT_SUPPORTED  =  505 ;
    /**
     * 507 Insufficient Storage (WebDAV; RFC 4918)
     */
    int  STATUS_INSUFFICIENT_STORAGE  =  507 ;

}
