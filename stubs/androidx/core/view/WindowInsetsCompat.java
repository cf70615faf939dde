package androidx.core.view;

import android.view.WindowInsets;

/**
 * Small replacement of the window-insets compat types, over the platform's WindowInsets.Type.
 */
public final class WindowInsetsCompat {
    public static final class Type {
        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
