/*
 * Gives names to error-code strings so code can refer to a code through a constant rather than a
 * literal. Interface fields are implicitly public, static and final, so the modifiers written on
 * each add nothing, and the interface holds no methods or state.
 */
package storage;

/**
 * Implementing the interface brings every name into scope unqualified; other code reads them as
 * ErrorCodes.NAME.
 */
public interface  ErrorCodes {
    /**
     * Each value is exact, case-sensitive text, so a code compared with String.equals must match
     * letter for letter; InvalidDigest here and BadDigest below are different strings.
     */
    public static final String ERROR_INVALID_DIGEST  =  "InvalidDigest" ;
    public static final String ERROR_ENTITY_TOO_LARGE  =  "EntityTooLarge" ;
    /**
     * The value is spelled "UnImplemented" with an inner capital I, and an exact comparison needs
     * that spelling.
     */
    public static final String ERROR_UNIMPLEMENTED  =  "UnImplemented" ;
    public static final String ERROR_METHOD_NOT_ALLOWED  =  "MethodNotAllowed" ;
    public static final String ERROR_INVALID_ACCESS_KEY_ID  =  "InvalidAccessKeyId" ;
    public static final String ERROR_INVALID_SECURITY_TOKEN  =  "InvalidSecurityToken" ;
    public static final String ERROR_CONTENT_SHA256_MISMATCH  =  "ContentSHA256Mismatch" ;
    public static final String ERROR_EXCEED_QPS_LIMIT  =  "ExceedQPSLimit" ;
    public static final String ERROR_EXCEED_RATE_LIMIT  =  "ExceedRateLimit" ;
    public static final String ERROR_NO_SUCH_CORS_CONFIGURATION  =  "NoSuchCORSConfiguration" ;
    public static final String ERROR_NO_SUCH_MIRROR_CONFIGURATION  =  "NoSuchMirrorConfiguration" ;
    public static final String ERROR_NO_SUCH_WEBSITE_CONFIGURATION  =  "NoSuchWebsiteConfiguration" ;
    /**
     * The value ends in "Error" though the constant name does not; the same holds for
     * MalformedAclError, ReplicationConfigurationNotFoundError and
     * AuthorizationQueryParametersError, so search by value, not by name.
     */
    public static final String ERROR_MISSING_REQUEST_BODY  =  "MissingRequestBodyError" ;
    public static final String ERROR_BUCKET_ALREADY_OWNED_BY_YOU  =  "BucketAlreadyOwnedByYou" ;
    public static final String ERROR_NO_SUCH_BUCKET_POLICY  =  "NoSuchBucketPolicy" ;
    public static final String ERROR_POLICY_TOO_LARGE  =  "PolicyTooLarge" ;
    public static final String ERROR_MALFORMED_POLICY  =  "MalformedPolicy" ;
    public static final String ERROR_INVALID_KEY  =  "InvalidKey" ;
    public static final String ERROR_MIRROR_FAILED  =  "MirrorFailed" ;
    public static final String ERROR_TIMEOUT  =  "Timeout" ;
    public static final String ERROR_OFFSET_NOT_MATCHED  =  "OffsetNotMatched" ;
    public static final String ERROR_NOT_APPENDABLE  =  "NotAppendable" ;
    public static final String ERROR_CONTEXT_CANCELED  =  "ContextCanceled" ;
    /**
     * Here the name drops the word Error while the value keeps it: ERROR_INTERNAL maps to
     * "InternalError".
     */
    public static final String ERROR_INTERNAL  =   "InternalError";
    public static final String ERROR_TOO_MANY_REQUESTS  =  "TooManyRequests" ;
    public static final String ERROR_CONCURRENCY_UPDATE_OBJECT_LIMIT  =  "ConcurrencyUpdateObjectLimit" ;
    /**
     * "Found" is a substring of "NotFound", so only a whole-string comparison tells ERROR_FOUND
     * and ERROR_NOT_FOUND apart; contains or endsWith with "Found" would match both.
     */
    public static final String ERROR_NOT_FOUND  =  "NotFound" ;
    /**
     * DuplicateUpload and DuplicateObject share the prefix "Duplicate", so a startsWith check
     * cannot separate them.
     */
    public static final String ERROR_DUPLICATE_UPLOAD  =  "DuplicateUpload" ;
    public static final String ERROR_FORBIDDEN  =  "Forbidden" ;
    public static final String ERROR_DUPLICATE_OBJECT  =  "DuplicateObject" ;
    public static final String ERROR_NO_SUCH_BUCKET  =  "NoSuchBucket" ;
    public static final String ERROR_INVALID_VERSION_ID  =  "InvalidVersionId" ;

    /**
     * NoSuchKey, NoSuchBucket, NoSuchUpload and the NoSuch...Configuration codes all begin with
     * "NoSuch", so prefix checks group them together.
     */
    public static final String ERROR_NO_SUCH_KEY  =  "NoSuchKey" ;
    public static final String ERROR_STORAGE_CLASS_NOT_MATCH  =  "StorageClassNotMatch" ;
    public static final String ERROR_NO_SUCH_UPLOAD  =  "NoSuchUpload" ;
    public static final String ERROR_UPLOAD_STATUS_NOT_UPLOADING  =  "UploadStatusNotUploading" ;
    public static final String ERROR_ACCESS_DENIED  =  "AccessDenied" ;
    public static final String ERROR_PART_SIZE_NOT_MATCH  =  "PartSizeNotMatch" ;
    public static final String ERROR_MALFORMED_ACL  =  "MalformedAclError" ;
    public static final String ERROR_NO_UPLOAD_PART  =  "NoUploadPart" ;
    public static final String ERROR_UNEXPECTED_CONTENT  =  "UnexpectedContent" ;
    public static final String ERROR_PARTS_LEN_INVALID  =  "PartsLenInvalid" ;
    public static final String ERROR_INVALID_REQUEST  =  "InvalidRequest" ;
    public static final String ERROR_PART_SIZE_SMALL  =  "PartSizeSmall" ;
    public static final String ERROR_MISSING_SECURITY_HEADER  =  "MissingSecurityHeader" ;
    public static final String ERROR_PREFIX_NOT_NEXT_KEY_PREFIX  =  "PrefixNotNextKeyPrefix" ;
    public static final String ERROR_INVALID_ARGUMENT  =  "InvalidArgument" ;
    public static final String ERROR_INVALID_PART  =  "InvalidPart" ;
    public static final String ERROR_ENTITY_TOO_SMALL  =  "EntityTooSmall" ;
    public static final String ERROR_INVALID_PART_OFFSET  =  "InvalidPartOffset" ;
    public static final String ERROR_INVALID_BUCKET_NAME  =  "InvalidBucketName" ;
    public static final String ERROR_MISMATCH_OBJECT  =  "MismatchObject" ;
    public static final String ERROR_BUCKET_NOT_EMPTY  =  "BucketNotEmpty" ;
    public static final String ERROR_UPLOAD_STATUS_MISMATCH  =  "UploadStatusMismatch" ;
    public static final String ERROR_TOO_MANY_BUCKETS  =  "TooManyBuckets" ;
    public static final String ERROR_COMPLETING_STATUS_NO_EXPIRATION  =  "CompletingStatusNoExpiration" ;
    public static final String ERROR_BUCKET_ALREADY_EXISTS  =  "BucketAlreadyExists" ;
    /**
     * ERROR_FOUND holds just "Found"; see the note on ERROR_NOT_FOUND about telling the two apart.
     */
    public static final String ERROR_FOUND  =  "Found" ;
    public static final String ERROR_MALFORMED_BODY  =  "MalformedBody" ;
    public static final String ERROR_INVALID_REDIRECT_LOCATION  =  "InvalidRedirectLocation" ;
    public static final String ERROR_NO_SUCH_LIFECYCLE_CONFIGURATION  =  "NoSuchLifecycleConfiguration" ;
    public static final String ERROR_INVALID_OBJECT_STATE  =  "InvalidObjectState" ;
    public static final String ERROR_REPLICATION_CONFIGURATION_NOT_FOUND  =  "ReplicationConfigurationNotFoundError" ;
    public static final String ERROR_INVALID_LOCATION_CONSTRAINT  =  "InvalidLocationConstraint" ;
    public static final String ERROR_AUTHORIZATION_QUERY_PARAMETERS  =  "AuthorizationQueryParametersError" ;
    public static final String ERROR_REQUEST_TIME_TOO_SKEWED  =  "RequestTimeTooSkewed" ;

    public static final String ERROR_SIGNATURE_DOES_NOT_MATCH  =  "SignatureDoesNotMatch" ;
    /**
     * Unlike the others this value is a spaced phrase, "Requested Range Not Satisfiable", so it
     * must be matched with the spaces included.
     */
    public static final String ERROR_REQUESTED_RANGE_NOT_SATISFIABLE  =  "Requested Range Not Satisfiable" ;
    public static final String ERROR_PRECONDITION_FAILED  =  "PreconditionFailed" ;
    public static final String ERROR_BAD_DIGEST  =  "BadDigest" ;
}
