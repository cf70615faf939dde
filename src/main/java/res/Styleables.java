package res;

import net.mivira.android.fishing.R;

/**
 * The app's styleable arrays under the names that its views read them by.
 */
public final class Styleables {
    /**
     * Index 0 is the max height and 1 the max width.
     */
    public static final int[] boundedLinearLayout = R.styleable.BoundedLinearLayout;
}
