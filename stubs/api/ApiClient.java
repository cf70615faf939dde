// Stand-in for the Play services API client: a small working replacement that binds the service
// which the api's client names, in the Play services package, and runs each call once connected.
package api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import calls.ServiceCall;
import service.BoundServiceClient;
import tasks.TaskHandle;
import tasks.TaskSource;

import com.google.android.gms.common.api.Status;

public class ApiClient {
    private static final String SERVICES_PACKAGE = "com.google.android.gms";
    // Status of a call whose service could not be connected.
    private static final int API_NOT_CONNECTED = 17;
    private final Context context;
    private final ServiceApi api;

    public ApiClient(Context context, ServiceApi api, ServiceApi.Options options, Settings settings) {
        super();
        this.context = context;
        this.api = api;
    }

    // The task fails with an ApiCallException when the service can't be bound, or with the
    // invocation's exception; the binding is dropped once the task completes.
    public final TaskHandle execute(ServiceCall call) {
        TaskSource taskSource = new TaskSource();
        BoundServiceClient client = this.api.builder.buildClient(this.context);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                client.onServiceConnected(binder);
                try {
                    call.invocation.accept(client, taskSource);
                }
                catch(Exception exception) {
                    taskSource.setException(exception);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(client.getServiceAction()).setPackage(SERVICES_PACKAGE);
        if(!this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            taskSource.setException(new ApiCallException(new Status(API_NOT_CONNECTED)));
            return taskSource.getTask();
        }
        return taskSource.getTask().continueWithTask(task -> {
            this.context.unbindService(connection);
            return task;
        });
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
