/*
 * Sends SDK requests to the backend through one shared instance. Every executeRequest overload
 * fills in defaults and passes them on until the call reaches the eight-argument version, which
 * resolves the transport, reads the stored app identifier and hands the call to HttpSender. When
 * the server is unreachable or the exchange fails, the request can be saved to a disk buffer
 * before the exception is rethrown. Serialization failures come back to the caller as
 * ServerCommunicationException.
 */
package com.zennoza.android.sdk.services.impl;

import android.content.Context;
import android.util.Log;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.base.ApiKeyConfigurations;
import com.zennoza.android.sdk.base.api.registerService.v0.RegisterServiceRequest;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.communications.exceptions.ServerCommunicationException;
import com.zennoza.android.sdk.communications.exceptions.ServerStatusCodeException;
import com.zennoza.android.sdk.communications.exceptions.ServerUnreachableException;
import com.zennoza.android.sdk.communications.transport.http.HttpSender;
import com.zennoza.android.sdk.communications.transport.http.service.IHttpTransportService;
import com.zennoza.android.sdk.data.exceptions.CoreStorageObjectSaveException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.utils.ServerDate;
import com.zennoza.android.sdk.services.buffer.BaseRequestBufferObject;
import com.zennoza.android.sdk.services.communications.transport.TransportServiceManager;
import com.zennoza.android.sdk.services.configurations.UserConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the Communication service utilized by the SDK internally which will provide all the necessary functionalities
 * related to the communication between SDK & the backend server.
 */
public class FocusCommunicationService {

    /**
     * Private so that the holder class below creates the only instance.
     */
    private FocusCommunicationService() {
    }

    /**
     * The holder class is loaded on first call, so the instance is created lazily, and the JVM's
     * class initialization makes that creation thread-safe.
     */
    public static FocusCommunicationService getInstance() {
        return SingletonHolder.singletonInstance;
    }

    public <RequestType extends BaseRequest, ResponseType extends BaseResponse> ResponseType executeRequest(
            Context context,
            RequestType request,
            Class<? extends ResponseType> clazz)
            throws ServerUnreachableException, ServerCommunicationException, ServerStatusCodeException {

        // The URI resource is looked up by the request's runtime class, and an unmapped class
        // yields null. Goes through the five-argument String overload with buffering on failure
        // turned on.
        return executeRequest(context,
                ApiKeyConfigurations.requestClassToApiKeyMap.get(request.getClass()),
                request,
                clazz, true);
    }

    public <RequestType extends BaseRequest, ResponseType extends BaseResponse> ResponseType executeRequest(
            Context context,
            RequestType request,
            Class<? extends ResponseType> clazz,
            boolean sendCompressedRequest, boolean sendCompressedResponseback)
            throws ServerUnreachableException, ServerCommunicationException, ServerStatusCodeException {

        // Supplies an empty query map and always turns buffering on failure on. The two
        // compression flags reach the final overload in its own parameter order.
        return executeRequest(context,
                ApiKeyConfigurations.requestClassToApiKeyMap.get(request.getClass()),
                request, new HashMap<String, String>(),
                clazz, true, sendCompressedResponseback, sendCompressedRequest);
    }

    public <RequestType extends BaseRequest, ResponseType extends BaseResponse> ResponseType executeRequest(
            Context context,
            RequestType request,
            Class<? extends ResponseType> clazz, boolean shouldIncludeClientIdentifier,
            boolean sendCompressedResponseback, boolean sendCompressedRequest)
            throws ServerUnreachableException, ServerCommunicationException, ServerStatusCodeException {

        // shouldIncludeClientIdentifier is handed on in the buffer-on-failure position of the
        // eight-argument overload.
        return executeRequest(context,
                ApiKeyConfigurations.requestClassToApiKeyMap.get(request.getClass()),
                request, new HashMap<String, String>(),
                clazz, shouldIncludeClientIdentifier, sendCompressedRequest, sendCompressedResponseback);
    }

    public <RequestType extends BaseRequest, ResponseType extends BaseResponse>
    ResponseType executeRequest(Context context,
                                String uriResource,
                                RequestType request,
                                Class<? extends ResponseType> clazz,
                                boolean bufferRequestOnFailure)
            throws ServerUnreachableException, ServerCommunicationException, ServerStatusCodeException {

        // Adds an empty, mutable query map.
        return executeRequest(context, uriResource, request, new HashMap<String, String>(),
                clazz, bufferRequestOnFailure);
    }

    public <RequestType extends BaseRequest, ResponseType extends BaseResponse>
    ResponseType executeRequest(Context context,
                                String uriResource,
                                RequestType request, Map<String, String> queryParams,
                                Class<? extends ResponseType> clazz,
                                boolean bufferRequestOnFailure)
            throws ServerUnreachableException, ServerCommunicationException, ServerStatusCodeException {
        // Both compression flags default to false here.
        return executeRequest(context, uriResource, request, queryParams, clazz, bufferRequestOnFailure, false, false);
    }

    public <RequestType extends BaseRequest, ResponseType extends BaseResponse>
    ResponseType executeRequest(Context context,
                                String uriResource,
                                RequestType request,
                                Map<String, String> queryParams,
                                Class<? extends ResponseType> clazz, boolean sendCompressedRequest,
                                boolean bufferRequestOnFailure)
            throws ServerUnreachableException, ServerCommunicationException, ServerStatusCodeException {
        // Response compression defaults to false, and the request compression flag is passed
        // through.
        return executeRequest(context, uriResource, request, queryParams, clazz,
                bufferRequestOnFailure, false, sendCompressedRequest);
    }

    public <RequestType extends BaseRequest, ResponseType extends BaseResponse>
    ResponseType executeRequest(Context context,
                                String uriResource,
                                RequestType request,
                                Map<String, String> queryParams,
                                Class<? extends ResponseType> clazz, boolean bufferRequestOnFailure,
                                boolean sendCompressedResponseback, boolean sendCompressedRequest)
            throws ServerUnreachableException, ServerCommunicationException, ServerStatusCodeException {


        // Resolved outside the try block, so anything thrown here reaches the caller without the
        // request being buffered.
        IHttpTransportService transportService = TransportServiceManager.getService(context);

        try {
            String appIdentifer = null;
            // A storage read failure leaves the identifier null, and the request is still sent
            // without one.
            try {
                appIdentifer = UserConfiguration.getConfiguration(context).getUdcmCode();
            } catch (CoreStorageReadException ignore) {

            }

            // A missing identifier only produces a warning in debuggable builds, and never for a
            // RegisterServiceRequest.
            if (appIdentifer == null) {
                if (BaseContextUtils.isDebuggable() && !(request instanceof RegisterServiceRequest))
                    Log.w(FocusCommunicationService.class.getSimpleName(), "App Identifier null");
            }

            // HttpSender performs the exchange with the transport and turns the response into an
            // instance of clazz.
            return HttpSender.getInstance(context)
                    .executeRequest(appIdentifer,
                            request, queryParams, clazz,
                            uriResource, transportService);

        } catch (ServerUnreachableException | ServerCommunicationException e) {
            // Buffering stores the uriResource, the result of onBeforeSaveToDisk, both compression
            // flags, the query params and the response class, stamped with the current server
            // date.
            if (bufferRequestOnFailure) {
                try {
                    // A failed save is ignored, so the caller still receives the original network
                    // exception rather than a storage one.
                    new BaseRequestBufferObject(uriResource,
                            request.onBeforeSaveToDisk(), sendCompressedRequest, queryParams, clazz, sendCompressedResponseback)
                            .setCreatedAt(ServerDate.getInstance(context).getDate())
                            .save();
                } catch (CoreStorageObjectSaveException e1) {
                }
            }
            // The multi-catch rethrow keeps the original exception type, either unreachable or
            // communication.
            throw e;
        } catch (SerializationException e) {
            // The message is the fixed text followed by the cause's message when a cause exists,
            // otherwise by the exception's own message. Serialization failures are never buffered.
            throw new ServerCommunicationException(new Exception("Bad response received from server or malformed response object" + (e.getCause() == null ? e.getMessage() : e.getCause().getMessage())));
        }

    }

    /**
     * Holds the single instance, which is built when this class is first used by getInstance.
     */
    private static class SingletonHolder {
        private final static FocusCommunicationService singletonInstance = new FocusCommunicationService();
    }
}
