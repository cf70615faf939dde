// Stand-in for the Play services remote call API: a small working replacement of a call's description.
// This replacement checks no features, so only the invocation is kept; ApiClient runs it.
package calls;

public final class ServiceCall {
    public final RemoteInvocation invocation;

    private ServiceCall(RemoteInvocation invocation) {
        super();
        this.invocation = invocation;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RemoteInvocation invocation;

        public Builder setFeatures(String... features) {
            return this;
        }

        public Builder setInvocation(RemoteInvocation invocation) {
            this.invocation = invocation;
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            return this;
        }

        public ServiceCall build() {
            return new ServiceCall(this.invocation);
        }
    }
}
