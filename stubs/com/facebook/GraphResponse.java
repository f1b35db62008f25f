/*
 * Stand-in for the Facebook SDK's Graph API response (Facebook login is a sign-in service, not
 * served here): the JSON object a request returned.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    public JSONObject getJSONObject() {
        return object;
    }
}
