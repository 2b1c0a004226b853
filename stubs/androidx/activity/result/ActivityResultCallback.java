// Stand-in for androidx ActivityResultCallback: receives the result of a launched request.
package androidx.activity.result;

/**
 * Not generic here, unlike androidx, where the result type is a parameter.
 */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
