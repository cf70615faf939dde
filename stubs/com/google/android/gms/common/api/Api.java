// Stand-in for the Play services API description: a small working replacement that holds the builder
// of the api's service client.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.internal.GmsClient;

public final class Api {
    final AbstractClientBuilder builder;

    // The name and key only identify the api; this replacement builds a client for each call, so it
    // needs neither.
    public Api(String name, AbstractClientBuilder builder, ClientKey key) {
        super();
        this.builder = builder;
    }

    public static final class ClientKey {
    }

    // Builds the client that names and wraps the api's service.
    public abstract static class AbstractClientBuilder {
        public abstract GmsClient buildClient(Context context);
    }

    public interface ApiOptions {
        NoOptions NO_OPTIONS = new NoOptions();

        final class NoOptions implements ApiOptions {
        }
    }
}
