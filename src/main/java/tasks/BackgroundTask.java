package tasks;

import java.util.concurrent.Callable;

/**
 * Work for HandlerTask: call() runs off the main thread, onPostExecute on the handler's thread.
 */
public abstract class BackgroundTask<R> implements Callable<R> {
    @Override
    public abstract R call();

    public void onPostExecute(R result) {
    }
}
