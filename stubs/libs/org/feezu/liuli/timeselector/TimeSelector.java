/*
 * Stand-in for the time picker library (org.feezu.liuli.timeselector), which no registry serves: a
 * dialog with day, hour and minute pickers that offer only the minutes from start to end, both
 * included (both "yyyy-MM-dd HH:mm"). It opens on the start; OK hands the chosen time to the
 * ResultHandler in the same form. When end lies before start nothing can be chosen: the dialog then
 * shows the two bounds and only a cancel button.
 */
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeSelector {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final String startDate;
    private final String endDate;
    private final Calendar start;
    private final Calendar end;
    private final List<Calendar> days = new ArrayList<>();
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startDate = startDate;
        this.endDate = endDate;
        start = parse(startDate);
        end = parse(endDate);
        Calendar day = (Calendar) start.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        while (!start.after(end) && !day.after(end)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(startDate + " ~ " + endDate)
                .setNegativeButton(android.R.string.cancel, null);
        if (!days.isEmpty()) {
            builder.setView(pickers()).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Calendar chosen = (Calendar) days.get(dayPicker.getValue()).clone();
                    chosen.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
                    chosen.set(Calendar.MINUTE, minutePicker.getValue());
                    handler.handle(format(chosen));
                }
            });
        }
        builder.show();
    }

    private LinearLayout pickers() {
        String[] dayNames = new String[days.size()];
        for (int i = 0; i < dayNames.length; i++) {
            dayNames[i] = format(days.get(i)).substring(0, 10);
        }
        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(dayNames.length - 1);
        dayPicker.setDisplayedValues(dayNames);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        };
        hourPicker.setFormatter(twoDigits);
        minutePicker.setFormatter(twoDigits);
        NumberPicker.OnValueChangeListener bound = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                bound();
            }
        };
        dayPicker.setOnValueChangedListener(bound);
        hourPicker.setOnValueChangedListener(bound);
        bound();
        LinearLayout layout = new LinearLayout(context);
        layout.addView(dayPicker);
        layout.addView(hourPicker);
        layout.addView(minutePicker);
        return layout;
    }

    /** Limits hours and minutes to what the chosen day (and hour) leaves between start and end. */
    private void bound() {
        boolean firstDay = dayPicker.getValue() == 0;
        boolean lastDay = dayPicker.getValue() == days.size() - 1;
        setRange(hourPicker, firstDay ? start.get(Calendar.HOUR_OF_DAY) : 0,
                lastDay ? end.get(Calendar.HOUR_OF_DAY) : 23);
        boolean firstHour = firstDay && hourPicker.getValue() == start.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && hourPicker.getValue() == end.get(Calendar.HOUR_OF_DAY);
        setRange(minutePicker, firstHour ? start.get(Calendar.MINUTE) : 0,
                lastHour ? end.get(Calendar.MINUTE) : 59);
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private static Calendar parse(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.US).parse(time));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("not " + FORMAT + ": " + time, e);
        }
    }

    private static String format(Calendar time) {
        return new SimpleDateFormat(FORMAT, Locale.US).format(time.getTime());
    }
}
