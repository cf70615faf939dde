// Stand-in for the Play services API exception: a small working replacement that carries the failed
// call's status.
package api;

import com.google.android.gms.common.api.Status;

public class ApiCallException extends Exception {
    private final Status status;

    public ApiCallException(Status status) {
        super("Status code " + status.getStatusCode());
        this.status = status;
    }

    public int getStatusCode() {
        return this.status.getStatusCode();
    }
}
