package ha;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's series renderer: b the line colour, g the line width; h and c
 * are kept flags. a() adds the point renderers (a_2, colour c).
 */
public class d_2 {
    public boolean h;
    public boolean c;
    public int b;
    public int g = 1;
    public final List<a_2> renderers = new ArrayList<>();

    public static class a_2 {
        public int c;
    }

    public void a(a_2 renderer) {
        renderers.add(renderer);
    }
}
