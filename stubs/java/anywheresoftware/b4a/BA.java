package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime's BA, written from the callers in src/main/java. A module's subs are
 * its methods named "_sub"; events are raised by lower-cased name to those subs (static for
 * activities, services and code modules, on the instance for classes), and WaitFor parks a
 * ResumableSub until the next such event from the given sender.
 */
public class BA {
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    private boolean paused;
    private Exception lastException;
    private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    /** A module's BA (processBA null) or an activity's BA over its layout. */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        applicationContext = context.getApplicationContext();
        if (processBA != null) {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
        } else
            sharedProcessBA = new SharedProcessBA();
    }

    /** A class instance's BA: events go to the instance's subs. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA == null ? parent : parent.processBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.sharedProcessBA = parent.sharedProcessBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    /** The BA that holds the subs: an activity's BA hands its events to the module's BA. */
    private BA owner() {
        return eventsTarget == null && processBA != null ? processBA : this;
    }

    public boolean subExists(String sub) {
        BA o = owner();
        return o.htSubs != null && o.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    public boolean isActivityPaused() {
        return processBA != null ? processBA.paused : paused;
    }

    /** The activity that shows this module's views, if one is running. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA == null || sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public void waitFor(String event, ResumableSub rs, Object sender) {
        owner().waiting.add(new Object[] {event.toLowerCase(cul), sender, rs});
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        BA o = owner();
        if (o != this)
            return o.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
        event = event.toLowerCase(cul);
        Object[] args = params == null ? new Object[0] : params;
        for (Object[] w : waiting) {
            if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
                waiting.remove(w);
                try {
                    ((ResumableSub) w[2]).resume(this, args);
                } catch (Exception e) {
                    throw asRuntime(e);
                }
                return null;
            }
        }
        if (!allowDuringPause && isActivityPaused())
            return null;
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, args);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissing)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    private static RuntimeException asRuntime(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** The module's BA of a component: a class instance, a module class or a BA. */
    public static BA of(Object component) {
        try {
            if (component instanceof B4AClass)
                return ((B4AClass) component).getBA();
            if (component instanceof Class) {
                Field f = ((Class<?>) component).getField("processBA");
                return (BA) f.get(null);
            }
        } catch (Exception e) {
            throw asRuntime(e);
        }
        return component instanceof BA ? (BA) component : null;
    }

    /**
     * Always answers false here, so no hook ever runs and each caller goes on as if none were
     * defined; the B4A runtime instead looks for a sub named after the hook and, when there is
     * one, calls it and returns what it answers.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * Empty in this stub, so activity results are dropped; the B4A runtime hands each result to
     * the handler that was registered when the activity was started for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void setLastException(Exception e) {
        (processBA != null ? processBA : this).lastException = e;
    }

    public Exception getLastException() {
        return (processBA != null ? processBA : this).lastException;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean isB4AClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
            } catch (IllegalAccessException e) {
                throw asRuntime(e);
            }
        }
        return sb.append("]").toString();
    }
}
