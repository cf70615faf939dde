package appset.client;

import android.content.Context;

import appset.AppSetFeatures;
import appset.AppSetIdReader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetClient extends GoogleApi implements AppSetIdReader {
    private static final Api.ClientKey clientKey;
    private static final Api.AbstractClientBuilder clientBuilder;
    private static final Api appSetApi;
    private final Context context;
    private final GoogleApiAvailabilityLight apiAvailability;

    static {
        // One Api, keyed by clientKey, is shared by all instances.
        clientKey = new Api.ClientKey();
        clientBuilder = new AppSetClientBuilder();
        appSetApi = new Api("AppSet.API", clientBuilder, clientKey);
    }

    AppSetClient(Context context, GoogleApiAvailabilityLight servicesAvailability) {
        super(context, AppSetClient.appSetApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
        apiAvailability = servicesAvailability;
    }

    // Uses the services call only when the required services version is available.
    @Override
    public final Task getAppSetIdInfo() {
        // When services are unavailable, no call is made and the task fails with API_NOT_CONNECTED.
        // AppSetIdProvider treats that status as a signal to use the local client.
        return this.apiAvailability.isGooglePlayServicesAvailable(context, 212800000) == ConnectionResult.SUCCESS ?
                this.doRead(TaskApiCall.builder().setFeatures(AppSetFeatures.ALL).run(new AppSetCallAdapter(this)).setAutoResolveMissingFeatures(false).setMethodKey(27601).build()) :
                Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
