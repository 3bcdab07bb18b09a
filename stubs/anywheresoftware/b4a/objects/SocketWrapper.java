// Stand-in for the B4A runtime's network library (not the maker's code): this app only reads the
// device's addresses, from the connectivity and wifi services; no socket is opened.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.net.Inet4Address;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        private Context context;

        /**
         * The port and event name are ignored, so no NewConnection event is ever raised, unlike
         * B4A's ServerSocket, which opens the given port here.
         */
        public void Initialize(BA ba, int port, String eventName) {
            context = ba.context.getApplicationContext();
        }

        /** Nothing to release, as Initialize opens no socket here. */
        public void Close() {
        }

        /** The active network's IPv4 address, or 127.0.0.1 when there is none. */
        public String GetMyIP() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            LinkProperties lp = cm.getLinkProperties(cm.getActiveNetwork());
            if (lp != null)
                for (LinkAddress a : lp.getLinkAddresses())
                    if (a.getAddress() instanceof Inet4Address && !a.getAddress().isLoopbackAddress())
                        return a.getAddress().getHostAddress();
            return "127.0.0.1";
        }

        /** The wifi connection's address, or 127.0.0.1 when there is none. */
        @SuppressWarnings("deprecation")
        public String GetMyWifiIP() {
            int ip = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
            return ip == 0 ? "127.0.0.1" : (ip & 255) + "." + (ip >> 8 & 255) + "." + (ip >> 16 & 255) + "." + (ip >>> 24);
        }
    }
}
