package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's Button. */
public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
    public void Initialize(BA ba, String eventName) {
        setObject(new android.widget.Button(ba.context));
        wire(ba, eventName);
    }
}
