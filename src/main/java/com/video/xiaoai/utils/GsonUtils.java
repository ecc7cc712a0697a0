/*
 * Converts JSON text to objects with Gson: a single bean, or a top-level JSON array mapped element
 * by element. Arrays become an ArrayList, a LinkedList in document order, or a LinkedList in
 * reverse order. Each call builds its own Gson and parser, so calls share no state.
 */
package com.video.xiaoai.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class GsonUtils {


    /**
     * Returns null instead of throwing when parsing or mapping fails; Gson also returns null for
     * null input.
     */
    public static <T> T json2Bean(String jsonStr, Class<T> cls) {
        Gson gson;

        T t;

        try {
            gson = new Gson();
            t = gson.fromJson(jsonStr, cls);
        } catch (Exception e) {
            return null;
        }
        return t;
    }


    //json字符串转换成为集合
    public static <T> ArrayList<T> jsonToList(String jsonStr, Class<T> tclass) {
        ArrayList<T> arrayList = new ArrayList<T>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // Only this variant checks for null or empty text, and it returns null there rather than
        // an empty list.
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        JsonElement jsonElement = parser.parse(jsonStr);
        if (jsonElement.isJsonObject()) {
            jsonElement.getAsJsonObject();
        }
        JsonArray jsonArray = null;
        // The input must be a top-level JSON array. An object or primitive leaves jsonArray null,
        // and the iterator call below then throws a NullPointerException.
        if (jsonElement.isJsonArray()) {
            jsonArray = jsonElement.getAsJsonArray();
        }
        Iterator iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement json = (JsonElement) iterator.next();
            // Each element is mapped on its own, so one element that fails to map throws and no
            // list is returned.
            T t = gson.fromJson(json, tclass);
            arrayList.add(t);
        }
        return arrayList;
    }

    //json字符串转换成为集合
    public static <T> LinkedList<T> jsonToLinkedList(String jsonStr, Class<T> tclass) {
        LinkedList<T> linkedList = new LinkedList<T>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // Unlike jsonToList, there is no empty-text check here; any text that does not parse to an
        // array fails at the iterator.
        JsonElement jsonElement = parser.parse(jsonStr);
        if (jsonElement.isJsonObject()) {
            jsonElement.getAsJsonObject();
        }
        JsonArray jsonArray = null;
        if (jsonElement.isJsonArray()) {
            jsonArray = jsonElement.getAsJsonArray();
        }
        Iterator iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement json = (JsonElement) iterator.next();
            T t = gson.fromJson(json, tclass);
            linkedList.add(t);
        }
        return linkedList;
    }

    public static <T> LinkedList<T> jsonToMsgLinkedList(String jsonStr, Class<T> tclass) {
        LinkedList<T> linkedList = new LinkedList<T>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(jsonStr);
        if (jsonElement.isJsonObject()) {
            jsonElement.getAsJsonObject();
        }
        JsonArray jsonArray = null;
        if (jsonElement.isJsonArray()) {
            jsonArray = jsonElement.getAsJsonArray();
        }
        Iterator iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement json = (JsonElement) iterator.next();
            T t = gson.fromJson(json, tclass);
            // addFirst reverses the order, so the array [a,b,c] becomes the list [c,b,a].
            linkedList.addFirst(t);
        }
        return linkedList;
    }
}
