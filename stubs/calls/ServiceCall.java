// Stand-in for the Play services remote call API: a small working replacement of a call's description.
// This replacement checks no features, so the features, the auto-resolve flag and the method key are
// only recorded; ApiClient runs the invocation.
package calls;

public final class ServiceCall {
    public final String[] features;
    public final RemoteInvocation invocation;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    private ServiceCall(Builder builder) {
        super();
        this.features = builder.features;
        this.invocation = builder.invocation;
        this.autoResolveMissingFeatures = builder.autoResolveMissingFeatures;
        this.methodKey = builder.methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String[] features;
        private RemoteInvocation invocation;
        private boolean autoResolveMissingFeatures;
        private int methodKey;

        public Builder setFeatures(String... features) {
            this.features = features;
            return this;
        }

        public Builder setInvocation(RemoteInvocation invocation) {
            this.invocation = invocation;
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public ServiceCall build() {
            return new ServiceCall(this);
        }
    }
}
