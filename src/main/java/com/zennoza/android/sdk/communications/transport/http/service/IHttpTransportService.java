package com.zennoza.android.sdk.communications.transport.http.service;

import android.content.Context;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.common.internal.serialize.CoreSerializationType;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.MalformedSerializerException;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.communications.exceptions.ServerStatusCodeException;

import java.io.IOException;
import java.util.Map;

/**
 * 
 * Base interface to be used when interacting using the HTTP transport 
 *
 */
public interface IHttpTransportService {
	/**
	 * Executes a HTTP request
	 * @param context the context that is required
	 * @param url the url to execute the call on
	 * @param requestObject the request object that is to be sent
	 * @param headers the headers of the call
	 * @param responseClass a class based implementation of a valid response
	 * @return
	 * @throws IOException
	 * @throws SerializationException 
	 * @throws ServerStatusCodeException 
	 * @throws MalformedSerializerException 
	 */
	public <ResponseType extends BaseResponse, RequestType extends BaseRequest> 
	ResponseType executeRequest(Context context, String url, RequestType requestObject, 
								Map<String, String> headers, Class<ResponseType> responseClass) 
										throws IOException, SerializationException, 
										ServerStatusCodeException, MalformedSerializerException;
	/**
	 * Retrieves the response based on the serialization type
	 * @return
	 * @throws SerializationException 
	 * @throws MalformedSerializerException 
	 */
	byte[] getResponse(Object requestObject, 
					   CoreSerializationType serializationType) 
							   throws SerializationException, 
							   MalformedSerializerException;
}
