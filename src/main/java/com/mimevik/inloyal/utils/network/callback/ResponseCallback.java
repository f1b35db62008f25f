package com.mimevik.inloyal.utils.network.callback;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A Retrofit callback with a hook for the start of the call.
 */
public abstract class ResponseCallback<T> implements Callback<T> {

    public abstract void onStart(Call<T> call);
}
