/*
 * Stand-in for the Facebook SDK's LoginManager. Facebook login is a sign-in service, not rebuilt
 * here: logInWithReadPermissions asks the device, by an activity started for a result, for the
 * sign-in (ACTION_SIGN_IN with the permissions asked). Whoever runs the app answers it: RESULT_OK
 * with the Facebook profile as JSON in EXTRA_PROFILE (at least "id") signs that user in; a cancel
 * cancels. The activity passes the result to the CallbackManager, which hands it here.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_SIGN_IN = "com.facebook.login.SIGN_IN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_PROFILE = "profile";
    public static final int REQUEST_CODE = 64206;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (!FacebookSdk.isInitialized()) throw new FacebookException("The SDK has not been initialized");
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                    return;
                }
                try {
                    JSONObject profile = new JSONObject(data.getStringExtra(EXTRA_PROFILE));
                    callback.onSuccess(new LoginResult(new AccessToken(profile.getString("id"), profile)));
                } catch (JSONException | NullPointerException e) {
                    callback.onError(new FacebookException("No Facebook profile in the sign-in result"));
                }
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions)), REQUEST_CODE);
    }
}
