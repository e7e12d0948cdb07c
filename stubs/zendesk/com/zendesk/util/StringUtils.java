/*
 * Stand-in for the one call this app makes into Zendesk's util library, which no registry here
 * serves: isNumeric.
 */
package com.zendesk.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** Whether the text is non-empty and made of digits only. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
