/*
 * Holds one Task statically; each setTask replaces the last, and getTask returns null before any
 * call.
 */
package jp.co.renriza.appbanking.shinkin.android.holder;

public class TaskHolder {
    private static Task task;

    public static Task getTask() {
        return task;
    }

    public static void setTask(Task task) {
        TaskHolder.task = task;
    }
}
