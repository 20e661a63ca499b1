package ga;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's XY series (not served by a public registry): title b and the
 * points added with a(x, y).
 */
public class d_2 {
    public String b = "";
    public final List<double[]> points = new ArrayList<>();

    public void a(double x, double y) {
        points.add(new double[] {x, y});
    }
}
