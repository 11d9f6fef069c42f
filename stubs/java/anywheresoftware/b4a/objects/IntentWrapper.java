package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the B4A runtime's Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    public void Initialize(String action, String uri) {
        // An empty uri string still becomes an empty data Uri in this stub, while the B4A Intent
        // takes an empty string to mean no Uri.
        setObject(new Intent(action, Uri.parse(uri)));
    }
}
