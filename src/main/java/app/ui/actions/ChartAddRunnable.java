/*
 * Builds a ga.d_2 from a snapshot of values with the first point forced to zero, wraps it in a
 * ga.c_2, and inserts the view that c5.o_2.c returns as the container's first child.
 */
package app.ui.actions;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChartAddRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final List<Double> values;
    public final ha.c_2 renderer;
    public final LinearLayout container;

    public ChartAddRunnable(SpeedTestRunnable task, List<Double> values, ha.c_2 renderer, LinearLayout container) {
        this.task = task;
        this.values = values;
        this.renderer = renderer;
        this.container = container;
    }

    @Override
    public final void run() {
        ga.d_2 series = new ga.d_2();
        series.b = "";
        int i = 0;
        // Iterates over a copy of values, so later changes to the original list cannot disturb
        // this loop.
        for (Iterator<Double> iterator = new ArrayList<>(values).iterator(); iterator.hasNext();) {
            Double value = iterator.next();
            // The chart always starts from zero.
            if (i == 0) {
                value = 0.0;
            }
            // Each element is passed with its index i, so values [5.2, 7.1] are passed as (0, 0.0)
            // and (1, 7.1).
            series.a(i, value);
            i++;
        }
        ga.c_2 dataset = new ga.c_2();
        dataset.a(series);
        // Index 0 puts the new view before any children already in the container.
        container.addView(c5.o_2.c(task.activity.getBaseContext(), dataset, renderer), 0);
    }

}
