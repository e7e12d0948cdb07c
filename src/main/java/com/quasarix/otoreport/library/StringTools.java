package com.quasarix.otoreport.library;

/**
 * Text helpers for the menu rules.
 */
public final class StringTools {

    private StringTools() {
    }

    /** Whether the rule holds the whole entry, such as "|AGEN|" in "|AGEN|MASTER|". */
    public static boolean contains(String rule, String entry) {
        return rule != null && rule.contains(entry);
    }
}
