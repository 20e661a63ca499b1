package app.ui.actions;

/**
 * Ends a speed test run: the start button is enabled again with a text that says how it ended.
 */
public final class ButtonResetRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final int textId;

    public ButtonResetRunnable(SpeedTestRunnable task, int textId) {
        this.task = task;
        this.textId = textId;
    }

    @Override
    public final void run() {
        task.activity.startButton.setTextSize(16.0F);
        task.activity.startButton.setText(task.activity.getString(textId));
        task.activity.startButton.setEnabled(true);
    }

}
