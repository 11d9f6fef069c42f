package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A IME library: hides the soft keyboard. */
public class IME {
    /**
     * The event name is ignored, so this stub raises no IME events.
     */
    public void Initialize(String eventName) {
    }

    public void HideKeyboard(BA ba) {
        Activity a = ba.currentActivity();
        if (a != null)
            ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
    }
}
