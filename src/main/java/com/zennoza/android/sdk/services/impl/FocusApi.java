package com.zennoza.android.sdk.services.impl;

import android.app.IntentService;
import android.content.Context;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.common.configuration.ClientServiceLevel;
import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.common.messaging.StatusCodeObjectWrapper;
import com.zennoza.android.sdk.communications.exceptions.ServerCommunicationException;
import com.zennoza.android.sdk.communications.exceptions.ServerStatusCodeException;
import com.zennoza.android.sdk.communications.exceptions.ServerUnreachableException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageWriteException;
import com.zennoza.android.sdk.services.configurations.ClientConfiguration;
import com.zennoza.android.sdk.services.configurations.UserConfiguration;
import com.zennoza.android.sdk.services.exceptions.StatusCodeWrapperException;
import com.zennoza.android.sdk.services.utils.StatusCodeUtils;

import java.io.Serializable;

/**
 * Abstract implementation employed by all modules/services using Focus's Api service. This implementation provides
 * an abstract scheme, enabling all API services to utilize a scheme of 3 execution stages:
 * <li> Pre-request: Constructs/Prepares the Api request for execution.
 * <li> Request execution: Sends the request to the Focus Server, and receives the response.
 * <li> Post-request: Interprets the response received by the Focus servers, including failures if such occurs,
 *                    as well as possible implications based on the result of the execution of the Api call.
 *
 * <p>Implementations allow executing the API by using either 'executeSync' which will execute all three stages in sequence,
 * or by using 'prepare()' which constructs the request initially, 'execute()' which executes the request as advised,
 * and then 'postExecute()' which processes the response of the server, allowing the methods to be executed in different
 * threads, if necessary.
 *
 * @param <RequestType> The request used to execute the API, that extends {@link BaseRequest}
 * @param <ResponseType> The response type resulting from the execution of the API, that extends {@link BaseResponse}
 * @param <PostProcessReturnType> The object type returned by the post processing stage, result of the API,
 *                                that will be returned to the client by the endpoint.
 */
public abstract class FocusApi<RequestType extends BaseRequest, ResponseType extends BaseResponse, PostProcessReturnType>
        implements Serializable {

    private static final long serialVersionUID = -7495599275688617331L;

    /**
     * Holds request object, created by the implementing classes
     */
    private RequestType apiRequestObject;
    /**
     * Holds response object,  received after the request was executed by the Focus backend
     */
    private ResponseType apiResponseObject;
    /**
     * If the execution of the API call was not successful, this object should hold data as to the exceptional case
     * that occurred
     */
    protected Exception apiExecutionException;
    /**
     * When true, requests are sent with the asynchronous flag off. Only setAsSyncExecutor sets it,
     * and nothing clears it.
     */
    private boolean syncExecutor;
    private Class<? extends IntentService> centralService;
    private ClientConfiguration cachedCommonClientConfiguration;
    private UserConfiguration cachedCommonUserConfiguration;

    /**
     * @return A reference to any exception that occurred during the execution of the api service. May be null if no exceptional cases occurred.
     */
    public Exception getApiExecutionException() {
        return apiExecutionException;
    }

    /**
     * Executes the "pre" stage of the API, in which the request constructed and prepared for the execution stage.
     * @param context Android context
     * @return A successful StatusCode, or the status code carried by the exception thrown while preparing the request.
     */
    public final StatusCode prepare(Context context) {
        try {
            // If onPrepare throws, the request object from an earlier prepare is kept.
            apiRequestObject= onPrepare(context);
            return StatusCode.successfulStatusCode();
        }
        catch (StatusCodeWrapperException e) {
            return e.getStatusCode();
        }
    }

    /**
     * Prepares, executes, and post-processes the received data on the same thread as the thread the function is invoked at
     * (hence, blocking),
     * @param context Android context
     * @return The resulting result of the API execution process, regardless if the execution, or execution stages of the
     * API are successful or not.
     */
    public final StatusCodeObjectWrapper<PostProcessReturnType> executeSync(Context context) {
        // Stops at the first failing stage. Network and server failures inside execute do not
        // throw here: they are stored in apiExecutionException and turned into a status by
        // postExecute.
        StatusCode preStatusCode=prepare(context);
        // If the prepare stage was unsuccessful:
        if (!preStatusCode.isSuccessful()) {
            return new StatusCodeObjectWrapper<PostProcessReturnType>(preStatusCode,null);
        }

        try {
            execute(context, apiRequestObject);

        }   // If the execute stage was unsuccessful:
        catch (StatusCodeWrapperException e) {
            return new StatusCodeObjectWrapper<PostProcessReturnType>(e.getStatusCode(),null);
        }

        return postExecute(context);
    }

    protected final void execute(final Context context, final RequestType param, final Class<? extends ResponseType> clazz) {
        try {
            // Cleared first so that a thrown exception leaves no response from an earlier run on
            // this reused instance. Subclasses such as the associate-params API treat a null
            // response as failure.
            apiResponseObject = null;
            apiExecutionException = null;
            apiResponseObject = FocusCommunicationService.getInstance().executeRequest(context,
                    param,
                    clazz,
                    !syncExecutor,
                    shouldPostProcessRequest(),
                    shouldRequestBePermanentlyPersisted());
        } catch (ServerUnreachableException|ServerCommunicationException e) {
            apiExecutionException = e;
        } catch (ServerStatusCodeException e) {
            // For this server code the service is registered and the request is retried once. If
            // registration fails, the original exception is recorded.
            if ("1.IR.UDCM".equals(e.getCode())) {
                // Try to register, and if succeeded - execute the request again.
                StatusCodeObjectWrapper<Void> registerStatusWrapper = FocusServices.getInstance().registerService(context, null);
                if (registerStatusWrapper.getStatusCode().isSuccessful()) {
                    apiResponseObject = null;
                    try {
                        apiResponseObject = FocusCommunicationService.getInstance().executeRequest(context,
                                param,
                                clazz,
                                !syncExecutor,
                                shouldPostProcessRequest(),
                                shouldRequestBePermanentlyPersisted());
                    }
                    catch (ServerUnreachableException|ServerCommunicationException|ServerStatusCodeException e2) {
                        apiExecutionException = e2;
                    }
                } else {
                    apiExecutionException = e;
                }
            } else {
                apiExecutionException = e;
            }
        }
    }

    public final StatusCodeObjectWrapper<PostProcessReturnType> postExecute(final Context context, BaseResponse response,
                                                                            Class<? extends IntentService> centralService) {
        // The cast is unchecked. Because of erasure, a response of another type is not caught
        // here, only where the typed result is later used.
        this.apiResponseObject = (ResponseType) response;
        this.centralService = centralService;
        return getStatusOnPostExecute(context);
    }

    public final StatusCodeObjectWrapper<PostProcessReturnType> postExecute(final Context context,
                                                                            Class<? extends IntentService> centralService) {
        return postExecute(context, this.apiResponseObject, centralService);
    }

    /**
     * Post execute stage of the API, executing processes required to occur after the execution of the API. If the
     * execution of the API (the second stage) returned with an exception, the failure reason is translated into
     * the returned status code.
     *
     * @param context Android context
     * @return The object that should be returned to the Focus services clients, regardless if the post execution stage
     * was successful, or reached an exceptional case (including the exceptional cases received by the previous execution
     * stage).
     */
    public StatusCodeObjectWrapper<PostProcessReturnType> postExecute(final Context context) {
        // Passes null, so any central service set earlier through setCentralService is cleared.
        return postExecute(context, this.apiResponseObject, null);
    }


    /**
     * Both flags are passed to FocusCommunicationService.executeRequest on every attempt,
     * including the retry. Subclasses override them to enable the behaviour.
     */
    protected boolean shouldPostProcessRequest() {
        return false;
    }


    protected boolean shouldRequestBePermanentlyPersisted() {
        return false;
    }

    protected boolean isSyncExecutor() {
        return syncExecutor;
    }

    public Class<? extends IntentService> getCentralService() {
        return centralService;
    }

    /**
     * Marks this FocusApi as one that runs on the caller thread; its requests are then executed by
     * FocusCommunicationService without the asynchronous flag.
     * @return this instance
     */
    public final FocusApi<RequestType, ResponseType, PostProcessReturnType> setAsSyncExecutor() {
        this.syncExecutor = true;
        return this;
    }

    // Overridden by the implementing classes to handle the various error code received, and determine under the condition
    // the exception occurred, how the error code should be deciphered for the final result to be made:
    protected StatusCodeObjectWrapper<PostProcessReturnType> getStatusOnPostExecute(Context context) {
        // A stored exception takes precedence over any response. onPostExecute runs only when no
        // exception was recorded.
        if (apiExecutionException != null) {
            if (apiExecutionException instanceof ServerStatusCodeException) {
                // disable the client service level if needed
                final String code = ((ServerStatusCodeException)apiExecutionException).getCode();
                if (code.equals("1.ICK.CAR") || // "Client Application Replaced"
                    code.equals("1.ICK.ECK"))   {// "Expected Client Code provided does not match device code"
                    // The getter must run first: it fills cachedCommonClientConfiguration, which
                    // the next call reads directly. If reading fails, a new default configuration
                    // is disabled and written instead.
                    getCachedCommonClientConfiguration(context).setClientServiceLevel(ClientServiceLevel.DISABLED);
                    try {
                        ClientConfiguration.replaceConfiguration(context, cachedCommonClientConfiguration);
                    } catch (CoreStorageWriteException e) {
                    }
                }

                return new StatusCodeObjectWrapper<PostProcessReturnType>(
                        StatusCodeUtils.serverStatusCodeException((ServerStatusCodeException)apiExecutionException),
                        null);
            }
            else {   // Exception is serverUnreachable, or an unknown/non-ServerStatusCodeException but a different exception occurred
                // Any other exception type, not only an unreachable server, is reported as an
                // unreachable-server failure.
                return new StatusCodeObjectWrapper<PostProcessReturnType>(StatusCodeUtils.serverUnreachableFailure(), null);
            }
        }
        else {
            // onPostExecute can turn success into failure by throwing. The success wrapper always
            // carries a null result object.
            try {
                onPostExecute(context);
            }
            // Handle case(s) where the implementing class wishes to report its client a status failure code:
            catch (StatusCodeWrapperException e) {
                return new StatusCodeObjectWrapper<PostProcessReturnType>(e.getStatusCode(),null);
            }

            // Report Successful execution of the Api Wrapper
            return new StatusCodeObjectWrapper<PostProcessReturnType>(StatusCode.successfulStatusCode(),null);
        }
    }

    // Executes the request prepared by the pre stage, available via the getter "getApiRequestObject()"
    public void execute(Context context) throws StatusCodeWrapperException {
        // Uses whatever prepare last stored. This is null if prepare never succeeded on this
        // instance.
        this.execute(context,apiRequestObject);
    }

    // Builds the request object for the execution stage
    protected abstract RequestType onPrepare(Context context) throws StatusCodeWrapperException;
    // All API's can be executed from their POJO request
    public abstract void execute(Context context, RequestType apiRequestObject) throws StatusCodeWrapperException;

    public void onPostExecute(Context context) throws StatusCodeWrapperException {}

    /**
     * Reads the configuration once per instance and caches it. A read failure caches a new default
     * object instead, so later calls never retry the read.
     */
    public UserConfiguration getCachedCommonUserConfiguration(Context context) {
        if (this.cachedCommonUserConfiguration == null) {
            try {
                this.cachedCommonUserConfiguration = UserConfiguration.getConfiguration(context);
            } catch (CoreStorageReadException e) {
                this.cachedCommonUserConfiguration = new UserConfiguration();
            }
        }

        return this.cachedCommonUserConfiguration;
    }

    /**
     * Same lazy caching and read-failure fallback as the user configuration getter.
     */
    public ClientConfiguration getCachedCommonClientConfiguration(Context context) {
        if (this.cachedCommonClientConfiguration == null) {
            try {
                this.cachedCommonClientConfiguration = ClientConfiguration.getConfiguration(context);
            } catch (CoreStorageReadException e) {
                this.cachedCommonClientConfiguration = new ClientConfiguration();
            }
        }

        return this.cachedCommonClientConfiguration;
    }

    public FocusApi setCentralService(Class<? extends IntentService> centralService) {
        this.centralService = centralService;
        return this;
    }

    public RequestType getApiRequestObject() {
        return apiRequestObject;
    }

    public ResponseType getApiResponseObject() {
        return apiResponseObject;
    }
}
