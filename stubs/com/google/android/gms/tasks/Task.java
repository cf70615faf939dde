// Stand-in for the Play services task API: a small working replacement of its task, which completes
// once with a result or an exception and then runs the continuations waiting on it.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public final class Task {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    Task() {
        super();
    }

    public synchronized boolean isComplete() {
        return this.complete;
    }

    public synchronized boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    // Nothing in this replacement cancels a task.
    public boolean isCanceled() {
        return false;
    }

    public synchronized Exception getException() {
        return this.exception;
    }

    // Throws IllegalStateException unless the task has succeeded.
    public synchronized Object getResult() {
        if(!this.isSuccessful()) {
            throw new IllegalStateException("Task has not succeeded", this.exception);
        }
        return this.result;
    }

    // The returned task completes as the continuation's task does.
    public Task continueWithTask(Continuation continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        this.whenComplete(() -> {
            Task following = continuation.then(this);
            following.whenComplete(() -> next.getTask().complete(following.result, following.exception));
        });
        return next.getTask();
    }

    // Runs the listener now if the task is complete, else once it completes.
    private void whenComplete(Runnable listener) {
        synchronized(this) {
            if(!this.complete) {
                this.listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    void complete(Object result, Exception exception) {
        synchronized(this) {
            if(this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
        }
        for(Runnable listener : this.listeners) {
            listener.run();
        }
        this.listeners.clear();
    }
}
