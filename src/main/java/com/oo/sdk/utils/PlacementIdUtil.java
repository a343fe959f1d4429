/*
 * Parses placements.json on first use into a static map of maps, from block name to key to value,
 * and serves later calls from that map.
 */
package com.oo.sdk.utils;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * The placements file in assets: one block of string values per name ("other" for the app's own
 * settings, then one per channel or service), read once and kept.
 */
public class PlacementIdUtil {
    private static final String FILE_NAME = "placements.json";
    /**
     * Null until the first getPlacements call; after that it is a map, even if the read failed.
     */
    private static Map<String, Map<String, String>> placements;

    public static Map<String, String> getOtherPlacements(Context context) {
        return getPlacements(context, "other");
    }

    public static Map<String, String> getPlacements(Context context, String block) {
        if (placements == null) {
            // Set before the read, so a failed read leaves an empty map and the file is not tried
            // again; every later call then returns null.
            placements = new HashMap<>();
            try (Scanner scanner = new Scanner(context.getAssets().open(FILE_NAME), "UTF-8")) {
                JSONObject blocks = new JSONObject(scanner.useDelimiter("\\A").next());
                for (Iterator<String> names = blocks.keys(); names.hasNext(); ) {
                    String name = names.next();
                    // A block whose value is not a JSON object makes getJSONObject throw, ending
                    // the read with only the blocks put so far.
                    JSONObject values = blocks.getJSONObject(name);
                    Map<String, String> map = new HashMap<>();
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, values.getString(key));
                    }
                    placements.put(name, map);
                }
                LogUtil.d("placements read: " + blocks);
            } catch (Exception e) {
                LogUtil.e("placements not read: " + e);
            }
        }
        // Returns null for a block name that is not in the file.
        return placements.get(block);
    }
}
