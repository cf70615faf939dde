package appset;

import com.google.android.gms.tasks.Task;

/**
 * Gives the app set ID; the task's result is an AppSetIdValue.
 */
public interface AppSetIdReader {
    Task getAppSetIdInfo();
}
