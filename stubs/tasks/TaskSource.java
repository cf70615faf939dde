// Stand-in for the Play services task API: a small working replacement of its task source, which
// completes its TaskHandle with a result or an exception.
package tasks;

public final class TaskSource {
    private final TaskHandle task = new TaskHandle();

    public TaskHandle getTask() {
        return this.task;
    }

    public void setResult(Object result) {
        this.task.complete(result, null);
    }

    public void setException(Exception exception) {
        this.task.complete(null, exception);
    }
}
