package de.amberhome.SimpleActionBar;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the SimpleActionBar library's view: home action at the left, title, actions at the right. */
public class ActionBar extends LinearLayout {
    public ActionBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
