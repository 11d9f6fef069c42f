package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's Label. */
public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
    public void Initialize(BA ba, String eventName) {
        setObject(new android.widget.TextView(ba.context));
        wire(ba, eventName);
    }
}
