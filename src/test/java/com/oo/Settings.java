/*
 * Reaches private static state by reflection for tests. reset clears PlacementIdUtil's placements
 * map and runs ConfigParser init again. placement puts one value into a named block, creating the
 * block if it is absent. config puts a key into ConfigParser's config JSON. Edits live only in
 * memory, so tests call reset first.
 */
package com.oo;

import android.content.Context;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.utils.PlacementIdUtil;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Changes what the shipped settings files say, for one test; reset reads the files again.
 */
public class Settings {

    public static void reset(Context context) throws Exception {
        field(PlacementIdUtil.class, "placements").set(null, null);
        ConfigParser.getInstance().init(context);
    }

    @SuppressWarnings("unchecked")
    public static void placement(Context context, String block, String key, String value) throws Exception {
        // Called first so that the field, which reset cleared, holds a map before it is cast and
        // edited.
        PlacementIdUtil.getOtherPlacements(context);
        ((Map<String, Map<String, String>>) field(PlacementIdUtil.class, "placements").get(null))
                .computeIfAbsent(block, name -> new HashMap<>()).put(key, value);
    }

    public static void config(String key, Object value) throws Exception {
        ((JSONObject) field(ConfigParser.class, "config").get(ConfigParser.getInstance())).put(key, value);
    }

    /**
     * setAccessible allows private fields to be read and set; an unknown name throws
     * NoSuchFieldException up to the test.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
