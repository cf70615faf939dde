/*
 * Builds the binder client for the app set Api; the context is ignored and each call yields a new
 * AppSetServiceClient.
 */
package appset.client;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.GmsClient;

final class AppSetClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final GmsClient buildClient(Context context) {
        return new AppSetServiceClient();
    }
}
