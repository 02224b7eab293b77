// Stand-in for the support library's ContextCompat: it hands on to the framework's permission check.
package android.support.v4.b;

import android.content.Context;

public class a {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
