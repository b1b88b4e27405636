package jp.co.renriza.appbanking.shinkin.android.holder;

/**
 * A single no-argument action, kept for later by TaskHolder.
 */
public interface Task {
    void run();
}
