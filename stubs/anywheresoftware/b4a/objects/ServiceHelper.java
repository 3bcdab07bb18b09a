// Stand-in for the B4A runtime's service helper (not the maker's code). This app's service asks it
// for nothing beyond its creation, so there is nothing to set up.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }
}
