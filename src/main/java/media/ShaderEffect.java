package media;

/**
 * A keying fragment shader, one entry of the catch video's effect list.
 */
public class ShaderEffect {
    public final String fragmentShader;

    public ShaderEffect(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }
}
