package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

import java.util.Calendar;

/**
 * Stand-in for the B4A Dialogs library: a date dialog and a custom dialog. Show blocks until a button
 * is pressed and answers it: positive -1, cancel -3, negative -2; an empty text means no button.
 */
public class InputDialog {
    private static android.content.Context context(BA ba) {
        android.content.Context c = ba.currentActivity();
        return c != null ? c : BA.applicationContext;
    }

    public static class DateDialog {
        private int year, month = 1, day = 1;

        public void setYear(int year) {
            this.year = year;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setDayOfMonth(int day) {
            this.day = day;
        }

        /** The picked date at midnight. */
        public long getDateTicks() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, day);
            return c.getTimeInMillis();
        }

        /**
         * The icon argument is ignored in this stub; the Dialogs library shows it in the dialog.
         */
        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            final DatePicker picker = new DatePicker(context(ba));
            picker.updateDate(year, month - 1, day);
            return Msgbox.showModal(new AlertDialog.Builder(context(ba)).setTitle(title).setView(picker), positive, cancel, negative,
                    (d, which) -> {
                        year = picker.getYear();
                        month = picker.getMonth() + 1;
                        day = picker.getDayOfMonth();
                    });
        }
    }

    public static class CustomDialog {
        private BALayout panel;

        public void AddView(View view, int left, int top, int width, int height) {
            if (panel == null)
                panel = new BALayout(view.getContext());
            panel.addView(view, new BALayout.LayoutParams(left, top, width, height));
        }

        /**
         * The icon argument is ignored here, unlike the Dialogs library, which shows it.
         */
        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            return Msgbox.showModal(new AlertDialog.Builder(context(ba)).setTitle(title).setView(panel), positive, cancel, negative, null);
        }
    }
}
