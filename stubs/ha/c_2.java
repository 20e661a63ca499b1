package ha;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's chart renderer: e and d the x and y axis colours, N the
 * background; E, F, J, K and s are kept settings. a() adds a series renderer.
 */
public class c_2 {
    public int E;
    public int F;
    public int e;
    public int d;
    public int N;
    public boolean J;
    public boolean K;
    public boolean s;
    public final List<d_2> renderers = new ArrayList<>();

    public void a(d_2 renderer) {
        renderers.add(renderer);
    }
}
