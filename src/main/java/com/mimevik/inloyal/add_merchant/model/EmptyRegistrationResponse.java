/*
 * Status-only registration reply that adds nothing to StatusResponse.
 */
package com.mimevik.inloyal.add_merchant.model;

import com.mimevik.inloyal.utils.response.StatusResponse;

public class EmptyRegistrationResponse extends StatusResponse {

}
