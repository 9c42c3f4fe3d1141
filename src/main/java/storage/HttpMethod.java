package storage;

/**
 * HTTP verbs as uppercase strings, as HTTP method tokens are case-sensitive.
 */
public interface HttpMethod {

    /**
     * http get method
     */
    String  METHOD_GET  =  "GET" ;
    /**
     * http head method
     */
    String  METHOD_HEAD  =  "HEAD" ;
    /**
     * http post method
     */
    String  METHOD_POST  =  "POST" ;
    /**
     * http put method
     */
    String  METHOD_PUT  =  "PUT" ;
    /**
     * http delete method
     */
    String  METHOD_DELETE  =  "DELETE" ;
}
