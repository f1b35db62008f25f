/*
 * Top-level envelope of the transaction reply as read by Gson, with status and statusDescription
 * beside the response body that holds the two lists.
 */
package com.mimevik.inloyal.transaction.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionResponse{

	@SerializedName("response")
	@Expose
	private ResponseBody response;

	@SerializedName("statusDescription")
	@Expose
	private String statusDescription;

	@SerializedName("status")
	@Expose
	private String status;

	/**
	 * Null when the reply has no response key, so check for null before reading the lists.
	 */
	public ResponseBody getResponse(){
		return response;
	}

	public String getStatusDescription(){
		return statusDescription;
	}

	public String getStatus(){
		return status;
	}
}
