package callevio.comercial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, what Android does on a device, done through Robolectric: it builds the launcher
 * and the activities the app starts, creates the services the app starts and runs the main looper.
 */
final class Host {
    private Host() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the launcher activity, as a tap on the app's icon does. */
    static main start() {
        dalvik.system.CloseGuard.setReporter((message, site) -> { }); // the app leaves its cursors to the collector
        android.provider.Settings.Global.putInt(app().getContentResolver(), "wifi_on", 1); // the device's wifi is on
        main m = Robolectric.buildActivity(main.class).setup().get();
        run();
        return m;
    }

    /** Creates the services the app has started and runs the main looper's work that is due. */
    static void run() {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            try {
                Class<? extends android.app.Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Service.class);
                Robolectric.buildService(c, i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Builds the activity the app started last, as Android does after a StartActivity. */
    static <T extends Activity> T opened(Class<T> cls) {
        Intent i = shadowOf(app()).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(cls.getName()))
            throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + i);
        T a = Robolectric.buildActivity(cls, i).setup().get();
        run();
        return a;
    }

    /** Runs the host until the condition holds (HTTP answers come from other threads). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            run();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the shown view whose text is the given one, as the user does. */
    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), x -> x.getVisibility() == View.VISIBLE && x instanceof TextView
                && ((TextView) x).getText().toString().equals(text));
        if (v == null)
            throw new AssertionError("no view shows " + text + " in " + texts(a.getWindow().getDecorView()));
        v.performClick();
        run();
    }

    /**
     * Answers the next modal dialog with a click on the button (-1 positive, -2 negative, -3
     * cancel), after an optional look at it; posted before the action that opens the dialog.
     */
    static void answer(int button, Consumer<AlertDialog> first) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if (first != null)
                first.accept(d);
            d.getButton(button).performClick();
        });
    }

    /**
     * Answers a modal dialog that opens later, while the host waits: another thread watches for it
     * and posts the click on the main looper.
     */
    static void answerLater(int button) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        Thread t = new Thread(() -> {
            while (true) {
                android.app.Dialog d = ShadowDialog.getLatestDialog();
                if (d != before && d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) && d.isShowing()) {
                    new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) d).getButton(button).performClick());
                    return;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** The first view of that class in the tree. */
    static <V extends View> V find(View v, Class<V> cls) {
        return cls.cast(find(v, cls::isInstance));
    }

    /** The first view in the tree that matches, parents before children. */
    static View find(View v, java.util.function.Predicate<View> match) {
        if (match.test(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), match);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** The texts that the view tree shows, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }
}
