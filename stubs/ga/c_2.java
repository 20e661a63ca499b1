package ga;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's data set: the series added with a().
 */
public class c_2 {
    public final List<d_2> series = new ArrayList<>();

    public void a(d_2 s) {
        series.add(s);
    }
}
