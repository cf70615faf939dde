package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Small replacement of the window-insets compat helper: hands out the platform's
 * WindowInsetsController of the window, wrapped as a WindowInsetsControllerCompat, or null when it
 * has none.
 */
public final class WindowCompat {
    public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
        WindowInsetsController controller = window.getInsetsController();
        return controller == null ? null : new WindowInsetsControllerCompat(controller);
    }
}
