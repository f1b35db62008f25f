/*
 * Callbacks for receiving bundle arguments and signalling retry or completion.
 */
package com.mimevik.inloyal.login.otp;

import android.os.Bundle;

public interface OtpListener {
  void handleArguments(Bundle bundle);

  void onRetry();

  void onComplete();
}
