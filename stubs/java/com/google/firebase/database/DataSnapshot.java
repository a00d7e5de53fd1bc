/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here):
 * DataSnapshot, the JSON value read at a path. Values come back as the real client gives them:
 * objects as maps, arrays as lists, whole numbers as Long, other numbers as Double; getValue(Class)
 * maps the JSON onto the class with Gson.
 */
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    final JsonElement json;

    DataSnapshot(String key, JsonElement json) {
        this.key = key;
        this.json = json;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return toJava(json);
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields directly and throws its own exceptions on a mismatch; Firebase's
        // mapper instead goes through setters and public fields, honours annotations such as
        // @PropertyName and @Exclude, and throws DatabaseException when a value cannot be
        // converted.
        return json == null || json.isJsonNull() ? null : FirebaseDatabase.GSON.fromJson(json, valueType);
    }

    public long getChildrenCount() {
        return getChildren().size();
    }

    /** The children in the database's key order. */
    public List<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (json != null && json.isJsonObject()) {
            List<String> keys = new ArrayList<>(json.getAsJsonObject().keySet());
            Collections.sort(keys, DataSnapshot::compareKeys);
            for (String childKey : keys) {
                children.add(new DataSnapshot(childKey, json.getAsJsonObject().get(childKey)));
            }
        } else if (json != null && json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) {
                    children.add(new DataSnapshot(String.valueOf(i), array.get(i)));
                }
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }

    /** Keys that are 32-bit integers come first in numeric order, then the others as strings. */
    private static int compareKeys(String a, String b) {
        Integer intA = intKey(a);
        Integer intB = intKey(b);
        if (intA != null && intB != null) {
            return Integer.compare(intA, intB);
        }
        if (intA != null) {
            return -1;
        }
        if (intB != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        try {
            int value = Integer.parseInt(key);
            return String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (DataSnapshot child : new DataSnapshot(null, element).getChildren()) {
                map.put(child.key, toJava(child.json));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toJava(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        return primitive.getAsString();
    }
}
