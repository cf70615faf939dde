// Stand-in for the Play services remote call API: a small working replacement of a call's description.
// This replacement checks no features, so only the remote call is kept; GoogleApi runs it.
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {
    public final RemoteCall remoteCall;

    private TaskApiCall(RemoteCall remoteCall) {
        super();
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RemoteCall remoteCall;

        public Builder setFeatures(String... features) {
            return this;
        }

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            return this;
        }

        public TaskApiCall build() {
            return new TaskApiCall(this.remoteCall);
        }
    }
}
