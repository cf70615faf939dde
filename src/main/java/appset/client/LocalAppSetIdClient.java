package appset.client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import appset.AppSetIdReader;
import appset.AppSetIdValue;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Gives an app-scope id kept in SharedPreferences when services can't give one: made once, given on
 * each call, and replaced once it has gone unused past its expiry time.
 */
final class LocalAppSetIdClient implements AppSetIdReader {
    private static final String PREFS_NAME = "appset_id";
    private static final String KEY_ID = "id";
    private static final String KEY_EXPIRY = "expiry";
    // Each use moves the expiry this far on (about 13 months).
    private static final long TIME_TO_LIVE = TimeUnit.DAYS.toMillis(395);
    private static final int SCOPE_APP = 1;
    private final Context context;

    private LocalAppSetIdClient(Context context) {
        super();
        this.context = context;
    }

    static AppSetIdReader create(Context context) {
        return new LocalAppSetIdClient(context);
    }

    static Context contextOf(LocalAppSetIdClient client) {
        return client.context;
    }

    // Removes the id and its expiry time, so the next call makes a new id.
    static void clearStoredId(Context context) {
        prefs(context).edit().remove(KEY_ID).remove(KEY_EXPIRY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // -1 when no id is stored.
    final long getExpiryTime() {
        return prefs(this.context).getLong(KEY_EXPIRY, -1L);
    }

    @Override
    public final Task getAppSetIdInfo() {
        // An expired id is cleared before it is read.
        new ExpiryCheckTask(this).run();
        SharedPreferences prefs = prefs(this.context);
        String id = prefs.getString(KEY_ID, null);
        if(id == null) {
            id = UUID.randomUUID().toString();
        }
        prefs.edit().putString(KEY_ID, id).putLong(KEY_EXPIRY, DefaultClock.getInstance().currentTimeMillis() + TIME_TO_LIVE).apply();
        TaskCompletionSource taskSource = new TaskCompletionSource();
        taskSource.setResult(new AppSetIdValue(id, SCOPE_APP));
        return taskSource.getTask();
    }
}
