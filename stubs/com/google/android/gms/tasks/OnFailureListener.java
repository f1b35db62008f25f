/* Stand-in for Play services' Tasks API OnFailureListener (not served here). */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
