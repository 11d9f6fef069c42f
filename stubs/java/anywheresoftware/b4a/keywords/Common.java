package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Stand-in for the B4A runtime's keywords (Common), written from the callers in src/main/java. */
public class Common {
    public static final Object Null = null;
    public static final boolean True = true, False = false;
    /**
     * Stays 1 in this stub unless BALayout.setDeviceScale sets it, whereas in B4A it holds the
     * device's display density, such as 2 on a 320 dpi screen.
     */
    public static float Density = 1;
    public static final DateTime DateTime = null;
    public static final anywheresoftware.b4a.objects.streams.File File = null;
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
    private static ProgressDialog progress;

    public static class Colors {
        public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Gray = 0xFF888888,
                LightGray = 0xFFCCCCCC, Transparent = 0;

        public static int RGB(int r, int g, int b) {
            return android.graphics.Color.rgb(r, g, b);
        }
    }

    public static class Gravity {
        public static final int LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT,
                CENTER = android.view.Gravity.CENTER, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
                CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class Typeface {
        public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
    }

    /**
     * Only POSITIVE and NEGATIVE are defined in this stub; B4A's DialogResponse also has CANCEL,
     * -3, which Msgbox2 here can still return for the cancel button or a dismissal.
     */
    public static class DialogResponse {
        public static final int POSITIVE = -1, NEGATIVE = -2;
    }

    public static class Application {
        public static String getVersionName() throws Exception {
            Context c = BA.applicationContext;
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        }
    }

    public static class LayoutValues {
        public float Scale;
    }

    public static int DipToCurrent(int length) {
        return (int) (length * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getHeight());
    }

    /**
     * Only Scale is filled in this stub, copied from Density; B4A's LayoutValues also carries the
     * screen Width and Height.
     */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues v = new LayoutValues();
        v.Scale = Density;
        return v;
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        f.setGroupingSize(3);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(number);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.setObject(new java.util.ArrayList<Object>(java.util.Arrays.asList(array)));
        return l;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void LogImpl(String line, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        Exception e = ba.getLastException();
        return e != null ? e : new Exception("");
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Context dialogContext(BA ba) {
        Context c = ba.currentActivity();
        return c != null ? c : BA.applicationContext;
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progress = new ProgressDialog(dialogContext(ba));
        progress.setMessage(text);
        progress.setCancelable(cancelable);
        progress.show();
    }

    public static void ProgressDialogHide() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    /**
     * Raises no Msgbox_Result event in this stub, unlike B4A's MsgboxAsync, and always shows a
     * single OK button.
     */
    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        new AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title).setPositiveButton("OK", null).show();
    }

    /**
     * The icon argument is ignored in this stub; B4A's Msgbox2 shows it in the dialog.
     */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        return Msgbox.showModal(new AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title), positive,
                cancel, negative, null);
    }

    public static void DoEvents() {
        Msgbox.runDueMessages();
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BA.applicationContext.startActivity(i);
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = BA.of(component);
        return target != null && target.subExists(sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return BA.of(component).raiseEvent2(ba.eventsTarget, false, sub, false, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return BA.of(component).raiseEvent2(ba.eventsTarget, false, sub, false, arg1, arg2);
    }

    /** Calls the sub once the main thread is free; a service that is not running is started first. */
    public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object arg) {
        final Object sender = ba.eventsTarget;
        Runnable call = new Runnable() {
            public void run() {
                BA target = BA.of(component);
                if (target != null)
                    target.raiseEvent2(sender, true, sub, false, arg);
            }
        };
        if (component instanceof Class && android.app.Service.class.isAssignableFrom((Class<?>) component))
            ServiceHelper.callWhenRunning((Class<?>) component, call);
        else
            BA.handler.post(call);
    }
}
