package anywheresoftware.b4a.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A Phone library: the data connection state and system settings. */
public class Phone {
    public String GetDataState() {
        TelephonyManager t = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        switch (t.getDataState()) {
            case TelephonyManager.DATA_CONNECTED:
                return "CONNECTED";
            case TelephonyManager.DATA_CONNECTING:
                return "CONNECTING";
            case TelephonyManager.DATA_SUSPENDED:
                return "SUSPENDED";
            default:
                return "DISCONNECTED";
        }
    }

    public String GetSettings(String name) {
        String v = Settings.Global.getString(BA.applicationContext.getContentResolver(), name);
        return v == null ? "" : v;
    }
}
