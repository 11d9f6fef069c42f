package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime's DateTime: one process-wide date format and time format. Parsing is
 * strict (a text of another shape throws) and reads from the start of the text.
 */
public class DateTime {
    public static final long TicksPerMillisecond = 1;
    private static SimpleDateFormat dateFormat = format("MM/dd/yyyy"), timeFormat = format("HH:mm:ss");

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        return f;
    }

    public static String getDateFormat() {
        return dateFormat.toPattern();
    }

    public static void setDateFormat(String pattern) {
        dateFormat = format(pattern);
    }

    public static void setTimeFormat(String pattern) {
        timeFormat = format(pattern);
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static long DateParse(String date) throws ParseException {
        return dateFormat.parse(date).getTime();
    }

    public static long DateTimeParse(String date, String time) throws ParseException {
        return format(getDateFormat() + " " + timeFormat.toPattern()).parse(date + " " + time).getTime();
    }

    public static String Date(long ticks) {
        return dateFormat.format(new java.util.Date(ticks));
    }

    public static String Time(long ticks) {
        return timeFormat.format(new java.util.Date(ticks));
    }

    private static int get(long ticks, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(field);
    }

    public static int GetYear(long ticks) {
        return get(ticks, Calendar.YEAR);
    }

    public static int GetMonth(long ticks) {
        return get(ticks, Calendar.MONTH) + 1;
    }

    public static int GetDayOfMonth(long ticks) {
        return get(ticks, Calendar.DAY_OF_MONTH);
    }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
