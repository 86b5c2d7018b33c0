package app.icons;

/**
 * A colour gradient for the icon drawings: its colours and their stops (null spreads them evenly).
 */
public class Gradient {
    public final int[] colors;
    public final float[] positions;

    public Gradient(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }
}
