// Stand-in for PictureSelector v3 (com.luck.picture.lib.config.SelectModeConfig); the served v3.11.1 has
// another API than the app. Working replacement: one or several media per selection.
package com.luck.picture.lib.config;

public final class SelectModeConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private SelectModeConfig() {
    }
}
