package compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Small replacement of the window-insets compat helper: hands out the platform's
 * WindowInsetsController of the window, wrapped as a BarsController, or null when it has none.
 */
public final class WindowHelper {
    public static BarsController getInsetsController(Window window, View view) {
        WindowInsetsController controller = window.getInsetsController();
        return controller == null ? null : new BarsController(controller);
    }
}
