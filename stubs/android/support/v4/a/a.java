// Stand-in for the support library's ActivityCompat: it hands on to the framework's runtime
// permission request.
package android.support.v4.a;

import android.app.Activity;

public class a {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** Stand-in for OnRequestPermissionsResultCallback. */
    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
