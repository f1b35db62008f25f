package com.zennoza.android.sdk.services.buffer;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.core.CoreStorageObject;

import io.protostuff.Tag;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A request kept in the buffer with what is needed to send it later and read the reply: the API
 * key, the expected headers and the response type. Protostuff tags 1 to 7 number the serialized
 * fields and must stay stable for stored entries.
 */
@FocusDataObject
public class BaseRequestBufferObject extends CoreStorageObject {
    @Ignore
    private static final long serialVersionUID = 7095872160679133716L;

    @Tag(1)
    private String apiKey;
    @Tag(2)
    private BaseRequest baseRequest;
    @Tag(3)
    private boolean postProcessing = false;
    @Tag(4)
    private Map<String, String> expectedHeaderMap;
    @Tag(5)
    private Class<? extends BaseResponse> expectedResponseType;

    @Tag(6)
    private boolean permanentlyPersisted;

    /**
     * Stays null unless setCreatedAt is called; no constructor sets it.
     */
    @Tag(7)
    private Date createdAt = null;

    /**
     * Leaves expectedHeaderMap null, unlike the other constructors, which pass an empty map. Both
     * flags start false.
     */
    public BaseRequestBufferObject() {

    }

    /**
     * Creates an object for the Request buffer
     *
     * @param apiKey               - the API key, access code, identifier etc
     * @param baseRequest          - the request type
     * @param expectedResponseType - the expected response type
     *                             <p/>
     * This constructor defaults the objects to non-permanently persisted
     */
    public BaseRequestBufferObject(String apiKey, BaseRequest baseRequest, Class<? extends BaseResponse> expectedResponseType) {
        // Defaults postProcessing to false.
        this(apiKey,baseRequest,false,expectedResponseType);

    }

    /**
     * This constructor defaults the  non-permanently persisted tag
     * @param apiKey - the API Key
     * @param baseRequest - the request sent
     * @param postProcessing - the request to be post processed
     * @param expectedResponseType - the expected response of the request
     */
    public BaseRequestBufferObject(String apiKey, BaseRequest baseRequest, boolean postProcessing, Class<? extends BaseResponse> expectedResponseType) {
        // A fresh empty map, so this path never leaves the header map null.
        this(apiKey,baseRequest,postProcessing, new HashMap<String,String>(), expectedResponseType);
    }

    /**
     * This constructor defaults the  non-permanently persisted tag
     *
     * @param apiKey               - the API Key
     * @param baseRequest          - the base request
     * @param postProcessing       - Request post processing
     * @param expectedHeaderMap    - the expected header response Map
     * @param expectedResponseType - the expected response of the request
     */
    public BaseRequestBufferObject(String apiKey, BaseRequest baseRequest, boolean postProcessing, Map<String, String> expectedHeaderMap, Class<? extends BaseResponse> expectedResponseType) {
        // Defaults permanentlyPersisted to false.
        this(apiKey, baseRequest, postProcessing, expectedHeaderMap, expectedResponseType,false);
    }

    /**
     * Permanently Persisted
     *
     * @param apiKey - The API Key
     * @param baseRequest - the base request object
     * @param postProcessing - to be post processed
     * @param expectedHeaderMap - The expected header map
     * @param expectedResponseType - The expected response type
     * @param permanentlyPersisted - to be persisted permanently
     */
    public BaseRequestBufferObject(String apiKey, BaseRequest baseRequest, boolean postProcessing, Map<String, String> expectedHeaderMap, Class<? extends BaseResponse> expectedResponseType, boolean permanentlyPersisted) {
        this.apiKey = apiKey;
        this.baseRequest = baseRequest;
        this.postProcessing = postProcessing;
        // Stored by reference without a copy, so later changes by the caller show up here.
        this.expectedHeaderMap = expectedHeaderMap;
        this.expectedResponseType = expectedResponseType;

        this.permanentlyPersisted = permanentlyPersisted;
    }

    public Class<? extends BaseResponse> getExpectedResponseType() {
        return expectedResponseType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public boolean getPostProcessing() {
        return postProcessing;
    }

    /**
     * Returns the stored map itself. It is null after the no-arg constructor or after
     * setExpectedHeaderMap(null).
     */
    public Map<String, String> getExpectedHeaderMap() {
        return expectedHeaderMap;
    }

    public boolean getPermanentlyPersisted() {
        return permanentlyPersisted;
    }

    public BaseRequestBufferObject setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public BaseRequestBufferObject setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
        return this;
    }

    public BaseRequestBufferObject setPostProcessing(boolean postProcessing) {
        this.postProcessing = postProcessing;
        return this;
    }

    public BaseRequestBufferObject setExpectedHeaderMap(Map<String, String> expectedHeaderMap) {
        this.expectedHeaderMap = expectedHeaderMap;
        return this;
    }

    public BaseRequestBufferObject setExpectedResponseType(Class<? extends BaseResponse> expectedResponseType) {
        this.expectedResponseType = expectedResponseType;
        return this;
    }

    /**
     * Only the full constructor and this setter can make an entry permanent.
     */
    public BaseRequestBufferObject setPermanentlyPersisted(boolean permanentlyPersisted) {
        this.permanentlyPersisted = permanentlyPersisted;
        return this;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public BaseRequestBufferObject setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    @Override
    public String toString() {
        return "BaseRequestBufferObject{" +
                "apiKey='" + apiKey + '\'' +
                ", baseRequest=" + baseRequest +
                ", postProcessing=" + postProcessing +
                ", expectedHeaderMap=" + expectedHeaderMap +
                ", expectedResponseType=" + expectedResponseType +
                ", permanentlyPersisted=" + permanentlyPersisted +
                ", createdAt=" + createdAt +
                '}';
    }
}
