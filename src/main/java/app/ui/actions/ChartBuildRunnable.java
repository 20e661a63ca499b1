/*
 * Passes every element of a copy of values, paired with its index, into a fresh ga.d_2, wraps that
 * in a ga.c_2, and inserts the view from c5.o_2.c first in the container.
 */
package app.ui.actions;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChartBuildRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final List<Double> values;
    public final ha.c_2 renderer;
    public final LinearLayout container;

    public ChartBuildRunnable(SpeedTestRunnable task, List<Double> values, ha.c_2 renderer, LinearLayout container) {
        this.task = task;
        this.values = values;
        this.renderer = renderer;
        this.container = container;
    }

    @Override
    public final void run() {
        ga.d_2 series = new ga.d_2();
        series.b = "";
        Iterator<Double> iterator = new ArrayList<>(values).iterator();
        int i = 0;
        while (iterator.hasNext()) {
            // Unlike ChartAddRunnable the first value is kept, so [5.2, 7.1] are passed as (0,
            // 5.2) and (1, 7.1).
            series.a(i, iterator.next());
            i++;
        }
        ga.c_2 dataset = new ga.c_2();
        dataset.a(series);
        container.addView(c5.o_2.c(task.activity.getBaseContext(), dataset, renderer), 0);
    }

}
