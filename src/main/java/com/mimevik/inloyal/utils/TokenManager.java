/*
 * A process-wide holder for authentication tokens. The customer token goes through AppUtils'
 * encrypted preference helpers. The access token, refresh token, token type and expiry are plain
 * PrefUtils entries stored under the public key names. Every call uses the context captured when
 * the single instance was first created.
 */
package com.mimevik.inloyal.utils;

import android.content.Context;

public class TokenManager
{
    private static TokenManager instance = null;
    private Context context = null;

    //Token related preference keys
    public final String accessTokenKey = "access_token";
    public final String expiresInKey = "expires_in";
    public final String tokenTypeKey = "token_type";
    public final String refreshTokenKey = "refresh_token";

    private TokenManager(Context context)
    {
        this.context = context;
    }

    /**
     * Creates the single instance lazily. Later calls ignore their context argument and return the
     * first instance.
     */
    public static TokenManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new TokenManager(context);
        }

        return instance;
    }

    /**
     * An empty stored token triggers AppUtils.redirectToLogin and still returns "", so callers
     * have to handle an empty result.
     */
    public String getCustomerToken()
    {
        String value = AppUtils.getDecryptedPref(context, "customer_token");
        if (value.equals(""))
        {
            AppUtils.redirectToLogin(context);
            return "";
        } else
        {
            return value;
        }
    }

    public void setCustomerToken(String value)
    {
        AppUtils.saveEncryptedPref(context, "customer_token", value);
    }

    public String getAccessToken()
    {
        return getPref(accessTokenKey);
    }

    public void setAccessToken(String value)
    {
        savePrefString(accessTokenKey, value);
    }

    public String getTokenType()
    {
        return getPref(tokenTypeKey);
    }

    public void setTokenType(String value)
    {
        savePrefString(tokenTypeKey, value);
    }

    /**
     * Expiry is stored as an int and has no getter here, so a reader would use PrefUtils.getInt
     * with expiresInKey.
     */
    public void setExpiresIn(int value)
    {
        savePrefInt(expiresInKey, value);
    }

    public String getRefreshToken()
    {
        return getPref(refreshTokenKey);
    }

    public void setRefreshToken(String value)
    {
        savePrefString(refreshTokenKey, value);
    }

    private void savePrefString(String key, String value)
    {
        PrefUtils.putString(context, key, value);
    }

    private String getPref(String key)
    {
        // A missing key reads as "", which cannot be told apart from a stored empty string.
        String value = PrefUtils.getString(context, key, "");
        return value;
    }

    private void savePrefInt(String key, int value)
    {
        PrefUtils.putInt(context, key, value);
    }
}
