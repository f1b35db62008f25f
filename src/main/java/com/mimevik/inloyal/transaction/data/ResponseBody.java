/*
 * Carries the payload of a transaction reply as two lists, which Gson fills from the JSON arrays
 * named transactionDetails and expiringPoints.
 */
package com.mimevik.inloyal.transaction.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseBody{

	@SerializedName("transactionDetails")
	@Expose
	private List<TransactionModel> transactionDetails;

	@SerializedName("expiringPoints")
	@Expose
	private List<ExpiringPointData> expiringPoints;

	/**
	 * Returns null, not an empty list, when the reply lacks the key.
	 */
	public List<TransactionModel> getTransactionDetails() {
		return transactionDetails;
	}

	public List<ExpiringPointData> getExpiringPoints() {
		return expiringPoints;
	}
}
