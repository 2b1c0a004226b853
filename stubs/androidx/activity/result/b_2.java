// Stand-in for androidx ActivityResultCallback: receives the result of a launched request.
package androidx.activity.result;

public interface b_2 {
    void onPermissionsResult(Object result);
}
