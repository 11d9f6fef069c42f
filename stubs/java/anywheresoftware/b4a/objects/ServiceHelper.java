package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the B4A runtime's ServiceHelper: which services run, and the calls kept for a service
 * until it has been created. A service runs in the application that created it.
 */
public class ServiceHelper {
    private static final HashMap<Class<?>, Service> running = new HashMap<Class<?>, Service>();
    private static final HashMap<Class<?>, ArrayList<Runnable>> waiting = new HashMap<Class<?>, ArrayList<Runnable>>();
    private static Context waitingApp;
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
        BA.applicationContext = service.getApplicationContext();
        running.put(service.getClass(), service);
    }

    public static boolean isRunning(Class<?> cls) {
        Service s = running.get(cls);
        return s != null && s.getApplicationContext() == BA.applicationContext;
    }

    /** Runs the call now if the service runs, otherwise starts it and keeps the call. */
    public static void callWhenRunning(Class<?> cls, Runnable call) {
        if (isRunning(cls)) {
            BA.handler.post(call);
            return;
        }
        if (waitingApp != BA.applicationContext) {
            waiting.clear();
            waitingApp = BA.applicationContext;
        }
        if (!waiting.containsKey(cls)) {
            waiting.put(cls, new ArrayList<Runnable>());
            BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
        }
        waiting.get(cls).add(call);
    }

    /** Called by the service when its create is done: the kept calls run. */
    public void runWaitingCalls() {
        ArrayList<Runnable> calls = waiting.remove(service.getClass());
        if (calls != null)
            for (Runnable r : calls)
                BA.handler.post(r);
    }

    public void onDestroy() {
        running.remove(service.getClass());
    }

    public static class StarterHelper {
        /** True once the starter service runs; otherwise it is started and the runnable kept for it. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean b) {
            BA.applicationContext = activity.getApplicationContext();
            try {
                Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
                if (isRunning(starter))
                    return true;
                callWhenRunning(starter, afterStarter);
                return false;
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
