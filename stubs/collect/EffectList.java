package collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in of the immutable list that the video player takes its effects in.
 */
public final class EffectList {
    public final List<Object> effects;

    private EffectList(List<Object> effects) {
        this.effects = effects;
    }

    public static EffectList of(Object... effects) {
        return new EffectList(Collections.unmodifiableList(Arrays.asList(effects)));
    }
}
