package com.zennoza.android.sdk.services.utils;

import com.zennoza.android.sdk.common.messaging.StatusCode;
import com.zennoza.android.sdk.communications.exceptions.ServerStatusCodeException;

public class StatusCodeUtils {

  public static StatusCode sdkInitializationFailure(Exception ex) {
    return StatusCode.newStatusCode("1.SIF", "SDK Initialization Failure: " + ex.getMessage());
  }

  public static StatusCode serverUnreachableFailure() {
    return StatusCode.newStatusCode("2.NF.SU", "Server Unreachable, We have saved your request");
  }

  /**
   * true if this status code denotes failure in reaching server
   *
   * @param status status object
   * @return true when the status code denotes an unreachable server
   */
  public static boolean isServerNotReachableFailure(StatusCode status) {
    // A null status yields false instead of throwing. The code must match "2.NF.SU" from
    // serverUnreachableFailure exactly, or unreachable-server failures go unrecognized.
    return status != null && status.getCode().equals("2.NF.SU");
  }

  public static StatusCode serverStatusCodeException(ServerStatusCodeException ex) {
    // The server's own code and message are kept as they arrive.
    return StatusCode.newStatusCode(ex.getCode(), ex.getMessage());
  }

  public static StatusCode predictLocationEventParamCountExceededException() {
    return StatusCode.newStatusCode("2.PF.PCE", "Event Parameter Count Exceeded");
  }
}
