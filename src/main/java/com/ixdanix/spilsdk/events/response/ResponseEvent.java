package com.ixdanix.spilsdk.events.response;

import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer from the backend (or from an overlay page): an event with a type and an action.
 */
public class ResponseEvent extends Event {

    private String action;
    private String type;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the answer as JSON text: name, type, action and data.
     */
    public String toJSONString() {
        LoggingUtil.v("Called ResponseEvent.toJSONString()");
        JSONObject json = new JSONObject();
        try {
            json.put("name", getName());
            json.put("type", type);
            json.put("action", action);
            json.put("data", data);
        } catch (JSONException e) {
            LoggingUtil.e("error creating json " + e.getMessage());
        }
        return json.toString();
    }
}
