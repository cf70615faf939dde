package appset.client;

import android.content.Context;

import api.ServiceApi;
import service.BoundServiceClient;

final class AppSetClientBuilder extends ServiceApi.Builder {
    @Override
    public final BoundServiceClient buildClient(Context context) {
        return new AppSetServiceClient();
    }
}
