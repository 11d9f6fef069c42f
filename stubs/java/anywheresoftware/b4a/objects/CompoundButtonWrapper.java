package anywheresoftware.b4a.objects;

import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's compound buttons. */
public class CompoundButtonWrapper {
    public static class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
        public void Initialize(BA ba, String eventName) {
            setObject(new RadioButton(ba.context));
            // This stub raises no CheckedChange event, unlike B4A's RadioButton.
            wire(ba, eventName);
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }
    }
}
