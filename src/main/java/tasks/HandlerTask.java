package tasks;

import android.os.Handler;

/**
 * Runs a BackgroundTask where it is executed and hands its result to the task on the handler.
 */
public final class HandlerTask<R> implements Runnable {
    public final Handler handler;
    public final BackgroundTask<R> task;

    public HandlerTask(Handler handler, BackgroundTask<R> task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        R result = task.call();
        handler.post(() -> task.onPostExecute(result));
    }
}
