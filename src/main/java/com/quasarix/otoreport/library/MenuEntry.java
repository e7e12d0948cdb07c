package com.quasarix.otoreport.library;

import android.view.View;

/**
 * A menu tile: its menu code, the rule that says for which groups it is hidden, and its view.
 */
public class MenuEntry {
    private final String code;
    private final String visibilityRule;
    private final View view;

    public MenuEntry(String code, String visibilityRule, View view) {
        this.code = code;
        this.visibilityRule = visibilityRule;
        this.view = view;
    }

    public String getCode() {
        return code;
    }

    public String getVisibilityRule() {
        return visibilityRule;
    }

    public View getView() {
        return view;
    }
}
