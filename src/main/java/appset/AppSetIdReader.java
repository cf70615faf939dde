package appset;

import tasks.TaskHandle;

/**
 * Gives the app set ID; the task's result is an AppSetIdValue.
 */
public interface AppSetIdReader {
    TaskHandle getAppSetIdInfo();
}
