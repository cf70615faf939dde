// Stand-in for the Play services API exception: a small working replacement that carries the failed
// call's status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super("Status code " + status.getStatusCode());
        this.status = status;
    }

    public int getStatusCode() {
        return this.status.getStatusCode();
    }
}
