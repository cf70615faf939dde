package compat;

import android.view.WindowInsetsController;

/**
 * Small replacement of the insets-controller compat wrapper, over the platform's
 * WindowInsetsController.
 */
public final class BarsController {
    private final WindowInsetsController controller;

    BarsController(WindowInsetsController controller) {
        this.controller = controller;
    }

    public void setSystemBarsBehavior(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }

    public void hide(int types) {
        controller.hide(types);
    }
}
