// Stand-in for the Play services task API: a small working replacement of its task factory.
package com.google.android.gms.tasks;

public final class Tasks {
    // Gives a task that has already failed with the exception.
    public static Task forException(Exception exception) {
        TaskCompletionSource taskSource = new TaskCompletionSource();
        taskSource.setException(exception);
        return taskSource.getTask();
    }
}
