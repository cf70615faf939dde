// Stand-in for the Play services API client: a small working replacement that binds the service
// which the api's client names, in the Play services package, and runs each call once connected.
package com.google.android.gms.common.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi {
    private static final String SERVICES_PACKAGE = "com.google.android.gms";
        private final Context context;
    private final Api api;

    public GoogleApi(Context context, Api api, Api.ApiOptions options, Settings settings) {
        super();
        this.context = context;
        this.api = api;
    }

    // The task fails with an ApiException when the service can't be bound, or with the
    // remote call's exception; the binding is dropped once the task completes.
    public final Task doRead(TaskApiCall call) {
        TaskCompletionSource taskSource = new TaskCompletionSource();
        GmsClient client = this.api.builder.buildClient(this.context);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                client.onServiceConnected(binder);
                try {
                    call.remoteCall.accept(client, taskSource);
                }
                catch(Exception exception) {
                    taskSource.setException(exception);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(client.getStartServiceAction()).setPackage(SERVICES_PACKAGE);
        if(!this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            taskSource.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
            return taskSource.getTask();
        }
        return taskSource.getTask().continueWithTask(task -> {
            this.context.unbindService(connection);
            return task;
        });
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
