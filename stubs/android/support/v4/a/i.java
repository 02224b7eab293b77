// Stand-in for the support library's FragmentActivity, which can't be had here: the framework
// Activity and its fragment manager do the work.
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;

public class i extends Activity {
    public Fragments f() {
        return new Fragments();
    }

    /** Stand-in for the support fragment manager. */
    public class Fragments {
        public Fragment a(int id) {
            return getFragmentManager().findFragmentById(id);
        }
    }
}
