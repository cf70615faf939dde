// Stand-in for the Play services task API: takes the finished task and gives the task that follows
// it.
package com.google.android.gms.tasks;

public interface Continuation {
    Task then(Task task);
}
