/*
 * Holds one process-wide, replaceable map from strings to strings.
 */
package com.evrinex.mobilize.util;

import java.util.HashMap;

public class CreatorMap {
    public static HashMap<String, String> sCreator = new HashMap<>();
}
