package compat;

import android.view.WindowInsets;

/**
 * Small replacement of the window-insets compat types, over the platform's WindowInsets.Type.
 */
public final class InsetsCompat {
    public static final class Types {
        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
