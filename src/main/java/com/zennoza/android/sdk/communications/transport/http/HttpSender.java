package com.zennoza.android.sdk.communications.transport.http;

import android.content.Context;
import android.os.Bundle;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.MalformedSerializerException;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.PackageUtils;
import com.zennoza.android.sdk.communications.exceptions.ServerCommunicationException;
import com.zennoza.android.sdk.communications.exceptions.ServerStatusCodeException;
import com.zennoza.android.sdk.communications.exceptions.ServerUnreachableException;
import com.zennoza.android.sdk.communications.transport.http.service.IHttpTransportService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sends a request to the location server of the manifest's focus_env, naming the app by its client key
 * (manifest focusKey), package and, once registered, its device identifier (the udcm code).
 */
public class HttpSender {

    /**
     * For focus_env "local": the address of the location server on this machine, set by the run; without it the
     * string resource focus_server_local is used, as focus_server_&lt;env&gt; is for the other environments.
     */
    public static final String LOCAL_SERVER_URL_PROPERTY = "focus.local.url";

    private final Context context;

    private HttpSender(Context context) {
        this.context = context;
    }

    public static HttpSender getInstance(Context context) {
        return new HttpSender(context.getApplicationContext());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <RequestType extends BaseRequest, ResponseType extends BaseResponse> ResponseType executeRequest(
            String appIdentifier, RequestType request, Map<String, String> queryParams,
            Class<? extends ResponseType> responseClass, String uriResource, IHttpTransportService transportService)
            throws ServerUnreachableException, ServerCommunicationException, ServerStatusCodeException, SerializationException {
        Bundle metaData = PackageUtils.getApplicationMetaData(context);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", BaseContextUtils.getJreVersion() < 7 ? "application/json" : "application/octet-stream");
        headers.put("packageName", context.getPackageName());
        headers.put("sdkVersion", BaseContextUtils.getSdkVersion());
        if (metaData != null && metaData.getString("focusKey") != null) {
            headers.put("focusKey", metaData.getString("focusKey"));
        }
        if (appIdentifier != null) {
            headers.put("appIdentifier", appIdentifier);
        }
        String url = getServerUrl(metaData == null ? null : metaData.getString("focus_env")) + uriResource + getQuery(queryParams);
        try {
            return (ResponseType) transportService.executeRequest(context, url, request, headers, (Class) responseClass);
        } catch (ConnectException | NoRouteToHostException | UnknownHostException | SocketTimeoutException e) {
            throw new ServerUnreachableException(e);
        } catch (IOException | MalformedSerializerException e) {
            throw new ServerCommunicationException(e);
        }
    }

    private String getServerUrl(String env) throws ServerUnreachableException {
        env = env == null ? "prod" : env.toLowerCase(Locale.US);
        String url = "local".equals(env) ? System.getProperty(LOCAL_SERVER_URL_PROPERTY) : null;
        if (url == null) {
            int id = context.getResources().getIdentifier("focus_server_" + env, "string", context.getPackageName());
            if (id == 0) {
                throw new ServerUnreachableException(new IllegalStateException("No location server address for focus_env " + env));
            }
            url = context.getString(id);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static String getQuery(Map<String, String> queryParams) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : queryParams.entrySet()) {
                query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
