package com.zennoza.android.sdk.communications.transport.http.service.impl;

import android.content.Context;

import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.androidbase.common.BaseResponse;
import com.zennoza.android.sdk.common.internal.serialize.CoreSerializationType;
import com.zennoza.android.sdk.common.internal.serialize.ICoreDataSerializer;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.MalformedSerializerException;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.StringUtils;
import com.zennoza.android.sdk.communications.exceptions.ServerStatusCodeException;
import com.zennoza.android.sdk.communications.transport.http.service.IHttpTransportService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 
 * Base implementation of an HTTP Transport Service
 *
 */
public abstract class HttpTransportService 
	implements IHttpTransportService {
	/**
	 * Base HTTP transport service
	 */
	protected HttpTransportService() {}
	/**
	 * Retrieves the response based on the serialization type
	 * @return
	 * @throws SerializationException 
	 * @throws MalformedSerializerException 
	 */
	public byte[] getResponse(Object requestObject, 
							  CoreSerializationType serializationType) 
							  		throws SerializationException, 
							  		MalformedSerializerException {
		// A new serializer instance is created reflectively on every call, so none is shared
		// between requests. The serializer class needs an accessible no-argument constructor. If
		// it has none, the failure is rethrown as MalformedSerializerException carrying the class
		// name.
		Class<? extends ICoreDataSerializer> serializerClass = 
				serializationType.getSerializer();
			try { 
				ICoreDataSerializer dataSerializer = serializerClass.newInstance();
				return dataSerializer.serialize(requestObject);
			} catch (InstantiationException e) {
				throw new MalformedSerializerException(e, serializerClass.getName());
			} catch (IllegalAccessException e) {
				throw new MalformedSerializerException(e, serializerClass.getName());
			}
	}
	/**
	 * Executes a HTTP request
	 * @param context the context that is required
	 * @param url the url to execute the call on
	 * @param requestObject the request object that is to be sent
	 * @param headers the headers of the call
	 * @return
	 * @throws IOException
	 * @throws SerializationException 
	 * @throws ServerStatusCodeException 
	 * @throws MalformedSerializerException 
	 */
	public <ResponseType extends BaseResponse, RequestType extends BaseRequest> 
	ResponseType executeRequest(Context context, 
								String url, 
								RequestType requestObject,
								Map<String, String> headers,
								Class<ResponseType> responseClass) 
									throws IOException, 
									SerializationException, 
									ServerStatusCodeException, 
									MalformedSerializerException {
		HttpURLConnection connection = openConnection(context, 
													  url);
		// Both values are in milliseconds: up to 10 seconds to connect and up to 20 seconds of
		// waiting between reads.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		// Headers must be attached before sendRequest. Opening the output stream starts the
		// request, and HttpURLConnection rejects request properties set after that.
		attachHeaders(connection, 
					  headers);
		byte[] responseObjectBytes;
		try {
			sendRequest(connection,
						requestObject);
			// HttpURLConnection throws IOException here for HTTP error statuses, so only a successful
			// HTTP body reaches inflation.
			InputStream inputStream = connection.getInputStream();
			try {
				responseObjectBytes = readResponseObjectFromStream(inputStream);
			} finally {
				inputStream.close();
			}
		} finally {
			connection.disconnect();
		}
		BaseResponse responseObject = inflateResponseObject(responseObjectBytes, 
				 responseClass);
		// The response is accepted only when its code is non-empty and starts with "0", e.g. "0"
		// or "000". A code such as "1", or an empty code, raises ServerStatusCodeException with
		// the server's message.
		String responseCode = responseObject.getCode();
		if (StringUtils.isEmpty(responseCode) || 
				!responseCode.startsWith("0")) {
			throw new ServerStatusCodeException(responseCode, 
										   responseObject.getMessage());
		}
		return (ResponseType) responseObject;
	}
	/**
	 * Inflates the the response object from a byte array
	 * @param responseObjectBytes
	 * @param responseClass
	 * @return
	 * @throws SerializationException 
	 */
	private BaseResponse inflateResponseObject(byte[] responseObjectBytes, 
								Class<? extends BaseResponse> responseClass) 
									throws SerializationException {
		BaseResponse baseResponse = null;
		// This uses the same rule as sendRequest: Gson below JRE 7, Protostuff otherwise. Both
		// directions therefore always use one format.
		int versionToUse = BaseContextUtils.getJreVersion();
		CoreSerializationType serializationType = 
				(versionToUse < 7) ? 
						CoreSerializationType.GsonSerialize : 
							CoreSerializationType.ProtostuffSerialize;
		Class<? extends ICoreDataSerializer> serializerClass = 
				serializationType.getSerializer();
		try {
			Object object = 
					serializerClass.newInstance().inflate(responseClass, 
														  responseObjectBytes);
			baseResponse = (BaseResponse) object;
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		return baseResponse;
	}
	/**
	 * Reads the response object to a byte array
	 * @param inputStream
	 * @return
	 * @throws IOException 
	 */
	private byte[] readResponseObjectFromStream(InputStream inputStream) 
			throws IOException {
		// The body is copied in 512-byte chunks until the end of the stream, and all of it is held
		// in memory. An empty body gives a zero-length array.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int bufferSize = 512;
		byte[] bytesIn = new byte[bufferSize];
		int read = 0;
		while ((read = inputStream.read(bytesIn, 
									    0, 
									    bytesIn.length)) != -1) {
		    baos.write(bytesIn, 0, read);
		}
		return baos.toByteArray();
	}
	/**
	 *  Sends the request to the server over the HTTP protocol
	 * @param connection the connection configured to use
	 * @throws IOException 
	 * @throws MalformedSerializerException 
	 * @throws SerializationException 
	 */
	private void sendRequest(HttpURLConnection connection, 
							 BaseRequest requestObject) 
			throws IOException, 
			SerializationException, 
			MalformedSerializerException {
		DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
		// The stream is flushed and closed before the response is read. The format follows the
		// same JRE-version rule used when inflating the response.
		byte[] data = 
				getResponse(requestObject, 
							(BaseContextUtils.getJreVersion() < 7) ? CoreSerializationType.GsonSerialize : CoreSerializationType.ProtostuffSerialize);
		wr.write(data);
		wr.flush();
		wr.close();
	}
	/**
	 * Attaches the headers to the connection
	 * @param connection the connection to attach the headers to
	 * @param headers the headers to set
	 */
	private void attachHeaders(HttpURLConnection connection, 
			   Map<String, String> headers) {
		// Each entry replaces any value already set for that header name. The map must not be
		// null; an empty map adds no headers.
		Iterator<String> headerNames = headers.keySet().iterator();
		while (headerNames.hasNext()) {
			String headerName = headerNames.next();
			connection.setRequestProperty(headerName, 
										  headers.get(headerName));
		}
	}
	/**
	 * Opens the connection using the specific SSL settings
	 * @param url the url to connect to
	 * @return
	 * @throws IOException 
	 */
	protected abstract HttpsURLConnection openConnection(Context context, 
												  String url) 
			throws IOException;
}
