/*
 * Passes each call unchanged to the wrapped platform controller.
 */
package androidx.core.view;

import android.view.WindowInsetsController;

/**
 * Small replacement of the insets-controller compat wrapper, over the platform's
 * WindowInsetsController.
 */
public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE =
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

    private final WindowInsetsController controller;

    WindowInsetsControllerCompat(WindowInsetsController controller) {
        this.controller = controller;
    }

    public void setSystemBarsBehavior(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }

    public void hide(int types) {
        controller.hide(types);
    }
}
