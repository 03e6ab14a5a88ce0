/*
 * Chooses the target class from the shape of the JSON before handing the object to Gson. The
 * checks run in a fixed order and the first match wins. Each call builds its own JsonParser and
 * Gson, so no state is kept between calls, and every failure path returns null instead of
 * throwing.
 */
package com.quameto.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.bean.video.WebToNativeShareInfo;

/**
 * 解析网页通过 jsCallMethod 传来的 json: 带 actiontype 的为 Action, data 中带 callback 的为
 * WebToNativeShareInfo, 其余带 data 或 showShareButton 的为 JsShareInfo. 不认识或格式错误时返回 null.
 */
public class JsBeanParser {

    public Object parse(String json) {
        JsonObject obj;
        try {
            // getAsJsonObject throws IllegalStateException when the text is valid JSON but not an
            // object, such as the array [1,2]; that case also returns null.
            obj = new JsonParser().parse(json).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
        Class<?> type;
        JsonElement data = obj.get("data");
        // Checked first: an object that has actiontype becomes an Action even if its data also
        // holds a callback.
        if (obj.has("actiontype")) {
            type = Action.class;
        } else if (data != null && data.isJsonObject() && data.getAsJsonObject().has("callback")) {
            type = WebToNativeShareInfo.class;
        } else if (data != null || obj.has("showShareButton")) {
            type = JsShareInfo.class;
        } else {
            return null;
        }
        try {
            return new Gson().fromJson(obj, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
