package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A RuntimePermissions library: the app's own folder on external storage. */
public class RuntimePermissions {
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        java.io.File f = new java.io.File(dir != null ? dir : BA.applicationContext.getFilesDir(), subFolder);
        f.mkdirs();
        return f.toString();
    }
}
