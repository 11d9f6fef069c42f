package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Stand-in for the B4A runtime's Msgbox: modal dialogs. A modal dialog is shown for real and the
 * caller blocks, running the main thread's messages, until one of its buttons is pressed; the
 * answer is the button: positive -1, cancel -3, negative -2.
 */
public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> modal = new ArrayList<Dialog>();
    private static Method next, recycle;
    private static Field messages;

    public static void dismiss(boolean addToWaitingList) {
        for (Dialog d : new ArrayList<Dialog>(modal))
            d.dismiss();
    }

    /** Adds the buttons (an empty text means no button), shows the dialog and waits for the answer. */
    public static int showModal(AlertDialog.Builder b, String positive, String cancel, String negative,
            final DialogInterface.OnClickListener onPositive) {
        final int[] answer = {0};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE && onPositive != null)
                    onPositive.onClick(d, which);
                answer[0] = which;
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        AlertDialog d = b.create();
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface x) {
                if (answer[0] == 0)
                    answer[0] = DialogInterface.BUTTON_NEUTRAL;
            }
        });
        modal.add(d);
        d.show();
        try {
            while (answer[0] == 0)
                runNext();
        } finally {
            modal.remove(d);
        }
        return answer[0];
    }

    /** Takes the main thread's next message, waiting for one, and runs it. */
    static void runNext() {
        lookUp();
        try {
            Message m = (Message) next.invoke(Looper.myQueue());
            if (m == null)
                return;
            m.getTarget().dispatchMessage(m);
            recycle.invoke(m);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main thread's messages that are due now. */
    public static void runDueMessages() {
        if (Looper.myLooper() != Looper.getMainLooper())
            return;
        lookUp();
        while (true) {
            MessageQueue q = Looper.myQueue();
            Message head;
            try {
                synchronized (q) {
                    head = (Message) messages.get(q);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (head == null || head.getTarget() == null || head.getWhen() > SystemClock.uptimeMillis())
                return;
            runNext();
        }
    }

    private static void lookUp() {
        if (next != null)
            return;
        try {
            next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            recycle = Message.class.getDeclaredMethod("recycleUnchecked");
            recycle.setAccessible(true);
            messages = MessageQueue.class.getDeclaredField("mMessages");
            messages.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
