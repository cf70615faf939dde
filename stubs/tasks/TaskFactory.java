// Stand-in for the Play services task API: a small working replacement of its task factory.
package tasks;

public final class TaskFactory {
    // Gives a task that has already failed with the exception.
    public static TaskHandle forException(Exception exception) {
        TaskSource taskSource = new TaskSource();
        taskSource.setException(exception);
        return taskSource.getTask();
    }
}
