/*
 * Holds one analytics event: a random UUID id, a name, a creation timestamp, a queued flag, a
 * retry reason and two payloads, data as an org.json object and customData as a Gson tree. The
 * adders recreate a payload if a caller has set the public field to null, and they log failures
 * instead of throwing. The getters return the stored value as a string, or null when the key is
 * absent.
 */
package com.ixdanix.spilsdk.events;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Event {
    /**
     * Static, so setTAG changes the tag for every Event at once.
     */
    private static String TAG = "Event";

    private String eventId;
    private String name;
    /**
     * Public, so callers can replace or null it; the adders and getData cope with null.
     */
    public JSONObject data;
    public JsonObject customData;
    private long timestamp;
    private boolean queued;
    /**
     * Converts org.json values into Gson trees for customData.
     */
    private JsonParser jsonParser;
    /**
     * The empty string means no retry; hasRetryReason tests against exactly "".
     */
    private String retryReason;


    public static String getTAG() {
        return TAG;
    }

    public static void setTAG(String TAG) {
        LoggingUtil.v("Called Event.setTAG(String TAG)");
        Event.TAG = TAG;
    }

    public String toString(){
        String customDataString = "";
        if(customData != null){
            customDataString = customData.toString();
        }
        // Locale.ENGLISH keeps the formatting independent of the device locale; a null customData
        // prints as empty text.
        return String.format(Locale.ENGLISH,"Event: name=%s, id=%s, queued=%b, ts=%d, retryReason=%s, customData=%s",name,eventId,queued,timestamp, retryReason, customDataString);
    }

    public Event() {
        LoggingUtil.v("Called Event.constructor()");

        this.setEventId(UUID.randomUUID().toString());
        this.data = new JSONObject();
        this.customData = new JsonObject();
        // Milliseconds since the epoch at construction; setTimestamp can override it.
        this.timestamp = System.currentTimeMillis();
        this.queued = false;

        this.jsonParser = new JsonParser();
        this.retryReason = "";
    }

    public void addData(String key, String value) {
        try {
            if (this.data == null) this.data = new JSONObject();
            // put replaces any earlier value for the key, and a null value removes the key; a
            // failing put, such as one with a null key, is only logged.
            this.data.put(key, value);
        } catch (Exception ex) {
            LoggingUtil.e("error adding data " + ex.getMessage());
        }
    }

    public void addData(String key, boolean value) {
        try {
            if (this.data == null) this.data = new JSONObject();
            this.data.put(key, value);
        } catch (Exception ex) {
            LoggingUtil.e("error adding data " + ex.getMessage());
        }
    }

    public void addData(String key, JSONObject jsonObject) {
        try {
            if (this.data == null) this.data = new JSONObject();
            this.data.put(key, jsonObject);
        } catch (Exception ex) {
            LoggingUtil.e("error adding data " + ex.getMessage());
        }
    }

    public void addCustomData(String key, String value) {
        try {
            if (this.customData == null) this.customData = new JsonObject();
            // A null value is stored as JsonNull rather than removing the key.
            this.customData.addProperty(key, value);
        } catch (Exception ex) {
            LoggingUtil.e("error adding data " + ex.getMessage());
        }
    }

    public void addCustomData(String key, int value) {
        try {
            if (this.customData == null) this.customData = new JsonObject();
            this.customData.addProperty(key, value);
        } catch (Exception ex) {
            LoggingUtil.e("error adding data " + ex.getMessage());
        }
    }

    public void addCustomData(String key, JSONObject jsonObject) {
        try {
            if(this.customData == null) this.customData = new JsonObject();
            // The object is serialized and re-parsed, so customData holds its own tree and later
            // changes to jsonObject do not show. A null jsonObject throws, is logged, and leaves
            // customData unchanged.
            this.customData.add(key, jsonParser.parse(jsonObject.toString()));
        } catch (Exception ex) {
            LoggingUtil.e("error adding data " + ex.getMessage());
        }
    }

    public void addCustomData(String key, JSONArray jsonArray) {
        try {
            if(this.customData == null) {
                this.customData = new JsonObject();
            }
            this.customData.add(key, jsonParser.parse(jsonArray.toString()));
        } catch (Exception ex) {
            LoggingUtil.e("error adding data " + ex.getMessage());
        }
    }

    /**
     * org.json coerces non-strings, so true returns "true" and a nested object returns its JSON
     * text.
     */
    public String getData(String key) {
        try {
            if(this.data != null && this.data.has(key))
                return this.data.getString(key);
        } catch (Exception ex) {
            LoggingUtil.e("error getting data " + ex.getMessage());
        }
        return null;
    }

    public String getCustomData(String key) {
        try {
            if(this.customData != null && this.customData.has(key)) {
                JsonElement value = this.customData.get(key);
                // Primitives come back as raw text, e.g. 5 gives "5" and a string gives it without
                // quotes; objects and arrays give JSON text such as {"a":1}, and JsonNull gives
                // "null".
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        } catch (Exception ex) {
            LoggingUtil.e("error getting data " + ex.getMessage());
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public boolean isQueued() {
        return queued;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRetryReason() {
        return retryReason;
    }

    /**
     * Any value other than "", including null set through setRetryReason, counts as a retry
     * reason.
     */
    public boolean hasRetryReason(){
        if(!"".equals(retryReason)){
            return true;
        } else {
            return false;
        }
    }

    public void setRetryReason(String retryReason) {
        LoggingUtil.d("Event setRetryReason: " + retryReason);
        this.retryReason = retryReason;
    }


}
