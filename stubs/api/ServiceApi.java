// Stand-in for the Play services API description: a small working replacement that holds the builder
// of the api's service client.
package api;

import android.content.Context;

import service.BoundServiceClient;

public final class ServiceApi {
    final Builder builder;

    // The name and key only identify the api; this replacement builds a client for each call, so it
    // needs neither.
    public ServiceApi(String name, Builder builder, Key key) {
        super();
        this.builder = builder;
    }

    public static final class Key {
    }

    // Builds the client that names and wraps the api's service.
    public abstract static class Builder {
        public abstract BoundServiceClient buildClient(Context context);
    }

    public static final class Options {
        public static final Options NONE = new Options();
    }
}
