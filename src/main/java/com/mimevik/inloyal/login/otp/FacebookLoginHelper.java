package com.mimevik.inloyal.login.otp;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

/**
 * Facebook login of LoginActivity: registers the login callback on the activity's CallbackManager,
 * reads the signed-in user's id, names and e-mail, and hands them to the listener in a bundle
 * ("idFacebook", "first_name", "last_name", "email"). A cancelled login gives onRetry, a failed
 * one onComplete.
 */
public class FacebookLoginHelper implements FacebookCallback<LoginResult> {

    private final OtpListener listener;

    public FacebookLoginHelper(Activity activity, OtpListener listener) {
        this.listener = listener;
    }

    public void registerCallback(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object == null) {
                            listener.onComplete();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("idFacebook", object.optString("id"));
                        bundle.putString("first_name", object.optString("first_name"));
                        bundle.putString("last_name", object.optString("last_name"));
                        bundle.putString("email", object.optString("email"));
                        listener.handleArguments(bundle);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        listener.onRetry();
    }

    @Override
    public void onError(FacebookException error) {
        listener.onComplete();
    }
}
