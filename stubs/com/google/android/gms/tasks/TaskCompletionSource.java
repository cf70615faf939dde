// Stand-in for the Play services task API: a small working replacement of its task source, which
// completes its Task with a result or an exception.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    private final Task task = new Task();

    public Task getTask() {
        return this.task;
    }

    public void setResult(Object result) {
        this.task.complete(result, null);
    }

    public void setException(Exception exception) {
        this.task.complete(null, exception);
    }
}
