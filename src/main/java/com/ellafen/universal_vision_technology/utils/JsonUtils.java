/*
 * Gson-based JSON helpers for bean conversion, typed parsing into lists, sets and maps, and
 * serialization, all through one shared Gson instance with default settings. Object-to-object
 * conversions such as toBean, toBeanList and toMap work by serializing to JSON and parsing the
 * result back, so only fields that Gson serializes carry over.
 */
package com.ellafen.universal_vision_technology.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class JsonUtils {
    /**
     * Gson instances are thread-safe, so this single static instance serves every call.
     */
    private final static Gson gson = new GsonBuilder().create();

    private JsonUtils() {
        // Throwing here blocks instances even when the private constructor is reached through
        // reflection.
        throw new UnsupportedOperationException("不能创建实例");
    }

    /**
     * Copies r into a new T by matching JSON field names; fields of T missing from r keep their
     * defaults.
     */
    public static <T, R> T toBean(R r, Class<T> clazz) {
        return fromJson(toJson(r), clazz);
    }

    public static <T, R> List<T> toBeanList(List<R> objectList, Class<T> clazz) {
        return fromJsonList(toJson(objectList), clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {

        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime so elements are parsed as clazz rather
        // than as Gson's default maps.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return gson.fromJson(json, type);
    }

    public static <T> Set<T> fromJsonSet(String json, Class<T> clazz) {
        Type type = TypeToken.getParameterized(Set.class, clazz).getType();
        return gson.fromJson(json, type);
    }

    /**
     * A null argument throws instead of returning null; with Object values Gson parses JSON
     * numbers as Double, e.g. {"n":1} gives n = 1.0.
     */
    public static Map<String, Object> fromJsonMap(String json) {
        if (Objects.isNull(json)) {
            throw new RuntimeException("入参不得为空！");
        }
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {

        return gson.toJson(object);
    }

    public static Map<String, Object> toMap(Object obj) {
        if (Objects.isNull(obj)) {
            throw new RuntimeException("入参不得为空！");
        }
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        return gson.fromJson(gson.toJson(obj), type);
    }

    /**
     * Numbers and booleans become their text, e.g. 5 becomes "5"; a nested object or array field
     * makes parsing fail.
     */
    public static Map<String, String> toStringMap(Object obj) {
        if (Objects.isNull(obj)) {
            throw new RuntimeException("入参不得为空！");
        }
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        return gson.fromJson(gson.toJson(obj), type);
    }
}
