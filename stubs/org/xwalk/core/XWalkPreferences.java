/*
 * Stand-in for Crosswalk's XWalkPreferences (see XWalkView): keeps the values it is given.
 */
package org.xwalk.core;

import java.util.HashMap;
import java.util.Map;

public class XWalkPreferences {
    public static final String REMOTE_DEBUGGING = "remote-debugging";
    public static final String ALLOW_UNIVERSAL_ACCESS_FROM_FILE = "allow-universal-access-from-file";
    public static final String JAVASCRIPT_CAN_OPEN_WINDOW = "javascript-can-open-window";
    public static final String ENABLE_THEME_COLOR = "enable-theme-color";

    private static final Map<String, Boolean> values = new HashMap<>();

    public static void setValue(String key, boolean enabled) {
        values.put(key, enabled);
    }

    /**
     * Unset keys read false; Crosswalk defaults JAVASCRIPT_CAN_OPEN_WINDOW to true.
     */
    public static boolean getValue(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }
}
