package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's Activity object: the activity's layout, or any panel it wraps. */
public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void setTitle(CharSequence title) {
        ((Activity) getObject().getContext()).setTitle(title);
    }

    public void Finish() {
        ((Activity) getObject().getContext()).finish();
    }
}
