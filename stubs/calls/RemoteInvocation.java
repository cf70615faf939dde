// Stand-in for the Play services remote call API: a small working replacement of the invocation that
// a call runs with the connected client and the TaskSource its reply completes.
package calls;

public interface RemoteInvocation {
    void accept(Object client, Object taskSource);
}
