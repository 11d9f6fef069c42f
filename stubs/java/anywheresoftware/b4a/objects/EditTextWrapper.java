package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's EditText; TextChanged(Old, New) goes to eventName_TextChanged. */
public class EditTextWrapper extends TextViewWrapper<EditText> {
    public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL, INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT,
            INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;

    public void Initialize(final BA ba, String eventName) {
        final EditText e = new EditText(ba.context);
        setObject(e);
        // Only Click and TextChanged are raised in this stub; B4A's EditText also raises
        // EnterPressed and FocusChanged.
        wire(ba, eventName);
        final String sub = eventName.toLowerCase(BA.cul) + "_textchanged";
        if (ba.subExists(sub))
            e.addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(e, sub, old, s.toString());
                }
            });
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setSelectionStart(int position) {
        getObject().setSelection(position);
    }
}
