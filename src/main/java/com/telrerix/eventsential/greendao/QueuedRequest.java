/*
 * Holds one stored request (type, URL, method, headers, body, retry limit and count, and a custom
 * string) alongside a class-wide default retry limit.
 */
package com.telrerix.eventsential.greendao;

/**
 * A request stored for later execution.
 */
public class QueuedRequest {

    /**
     * Default number of retries for a queued request.
     */
    public static int DEFAULT_RETRY_LIMIT = 30;

    private Long id;

    private String type;

    private String url;

    private String requestMethod;

    /**
     * The headers are held as a single String, and this class sets no format for it.
     */
    private String headers;

    private String requestBody;

    /**
     * retryLimit and retryCount are independent Integers, and neither setter compares them. With a
     * limit of 30 and a count of 30, setRetryCount(31) is still accepted.
     */
    private Integer retryLimit;

    private Integer retryCount;

    private String customData;

    /**
     * Leaves retryLimit null rather than DEFAULT_RETRY_LIMIT, so the default applies only where a
     * caller passes it in.
     */
    public QueuedRequest() {
    }

    public QueuedRequest(Long id) {
        this.id = id;
    }

    /**
     * Stores the limit and count as given, without range checks, so negative or null values are
     * kept.
     */
    public QueuedRequest(Long id, String type, String url, String requestMethod, String headers, String requestBody, Integer retryLimit, Integer retryCount,
            String customData) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.requestMethod = requestMethod;
        this.headers = headers;
        this.requestBody = requestBody;
        this.retryLimit = retryLimit;
        this.retryCount = retryCount;
        this.customData = customData;
    }

    public String getCustomData() {
        return this.customData;
    }

    public String getHeaders() {
        return this.headers;
    }

    public Long getId() {
        return this.id;
    }

    public String getRequestBody() {
        return this.requestBody;
    }

    public String getRequestMethod() {
        return this.requestMethod;
    }

    public Integer getRetryCount() {
        return this.retryCount;
    }

    public Integer getRetryLimit() {
        return this.retryLimit;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * Incrementing through setRetryCount(getRetryCount() + 1) throws NullPointerException if the
     * count was never set, because the Integer is unboxed.
     */
    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setRetryLimit(Integer retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
