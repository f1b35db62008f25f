/*
 * Stand-in for Play services' SmsRetrieverClient (not served here): starting the retriever
 * succeeds at once; the SMS then comes as the SmsRetriever broadcast.
 */
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;

public class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        return new Task<>(null, null);
    }
}
