/*
 * Builds a plain View whose onDraw fills the renderer's background colour, draws both axes, then
 * draws each series of two or more points as one path, scaled so that series' own largest x and y
 * reach the view's edges.
 */
package c5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the chart library's factory: c() gives a plain View that draws the axes and each
 * series of the data set as a line, scaled to the view.
 */
public final class o_2 {
    private o_2() {
    }

    public static View c(Context context, ga.c_2 dataset, ha.c_2 renderer) {
        return new LineChartView(context, dataset, renderer);
    }

    public static final class LineChartView extends View {
        public final ga.c_2 dataset;
        public final ha.c_2 renderer;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineChartView(Context context, ga.c_2 dataset, ha.c_2 renderer) {
            super(context);
            this.dataset = dataset;
            this.renderer = renderer;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            canvas.drawColor(renderer.N);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(renderer.e);
            canvas.drawLine(0, h - 1, w, h - 1, paint);
            paint.setColor(renderer.d);
            canvas.drawLine(0, 0, 0, h, paint);
            for (int i = 0; i < dataset.series.size(); i++) {
                List<double[]> points = dataset.series.get(i).points;
                if (points.size() < 2) {
                    continue;
                }
                double maxX = 0;
                double maxY = 0;
                for (double[] p : points) {
                    maxX = Math.max(maxX, p[0]);
                    maxY = Math.max(maxY, p[1]);
                }
                ha.d_2 style = i < renderer.renderers.size() ? renderer.renderers.get(i) : new ha.d_2();
                paint.setColor(style.b);
                paint.setStrokeWidth(style.g);
                Path path = new Path();
                for (int k = 0; k < points.size(); k++) {
                    float x = (float) (points.get(k)[0] / Math.max(maxX, 1e-9) * w);
                    float y = (float) (h - points.get(k)[1] / Math.max(maxY, 1e-9) * h);
                    if (k == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                canvas.drawPath(path, paint);
            }
        }
    }
}
