package jp.co.renriza.appbanking.shinkin.android.holder;

/**
 * A single no-argument action, kept for later by TaskHolder.
 */
public interface Task {
    void run();

    /**
     * Called after a share is paused or resumed (076): the held screen fetches its list again as
     * run() does, which also closes the progress the caller left open.
     */
    default void cancel() {
        run();
    }
}
