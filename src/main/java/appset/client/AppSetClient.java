package appset.client;

import android.content.Context;

import api.ApiCallException;
import api.ApiClient;
import api.ServiceApi;
import appset.AppSetFeatures;
import appset.AppSetIdReader;
import availability.ServicesAvailability;
import calls.ServiceCall;
import tasks.TaskFactory;
import tasks.TaskHandle;

import com.google.android.gms.common.api.Status;

public final class AppSetClient extends ApiClient implements AppSetIdReader {
    private static final ServiceApi.Key clientKey;
    private static final ServiceApi.Builder clientBuilder;
    private static final ServiceApi appSetApi;
    private final Context context;
    private final ServicesAvailability apiAvailability;

    static {
        // One ServiceApi, keyed by clientKey, is shared by all instances.
        clientKey = new ServiceApi.Key();
        clientBuilder = new AppSetClientBuilder();
        appSetApi = new ServiceApi("AppSet.API", clientBuilder, clientKey);
    }

    AppSetClient(Context context, ServicesAvailability servicesAvailability) {
        super(context, AppSetClient.appSetApi, ServiceApi.Options.NONE, ApiClient.Settings.DEFAULT);
        this.context = context;
        apiAvailability = servicesAvailability;
    }

    // Uses the services call only when the required services version is available.
    @Override
    public final TaskHandle getAppSetIdInfo() {
        // When services are unavailable, no call is made and the task fails with status 17.
        // AppSetIdProvider treats status 17 as a signal to use the local client.
        return this.apiAvailability.checkAvailability(context, 212800000) == 0 ?
                this.execute(ServiceCall.builder().setFeatures(AppSetFeatures.ALL).setInvocation(new AppSetCallAdapter(this)).setAutoResolveMissingFeatures(false).setMethodKey(27601).build()) :
                TaskFactory.forException(new ApiCallException(new Status(17)));
    }
}
