/*
 * Shows a calendar bounded from the first day of 1990 to one year from now. It preselects either
 * the date in the Date extra or a default day, and returns a date to the caller in the Date extra
 * with result code 2, formatted by DateUtil._mm_dd_yyyy. Tapping a different day returns that day
 * at once, and the save button returns the preselected day. Back returns code 2 with no result
 * data. The calendar field holds the preselected day and is what both return paths format.
 */
package com.evrinex.mobilize.fragments.cropsetup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrinex.mobilize.R;
import com.evrinex.mobilize.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends Activity {

    public static final String IS_GDD = "IS_GDD";
    Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calender_fragment);
        Date date = Calendar.getInstance().getTime();

        calendar = Calendar.getInstance();
        Intent intent = getIntent();
        String d = intent.getStringExtra("Date");
        CalendarView calendarView = findViewById(R.id.calender_view);
        calendarView.setShowWeekNumber(false);
        // One Calendar is reused in sequence: it is moved one year ahead for the max date, then to
        // day 1 of 1990 for the min date, then reset below to the day to display.
        calendar.add(Calendar.YEAR, 1);
        calendarView.setMaxDate(calendar.getTimeInMillis());
        calendar.set(Calendar.YEAR, 1990);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendarView.setMinDate(calendar.getTimeInMillis());

        TextView textView = findViewById(R.id.nextButton);
        textView.setText(R.string.common_save);
        findViewById(R.id.title).setVisibility(View.GONE);

        if (!TextUtils.isEmpty(d)) {
            calendar.setTimeInMillis(getLongFromDate(d));
        } else {
            calendar.setTimeInMillis(date.getTime());
            // With no Date extra, IS_GDD true starts at the first day of the current year.
            // Otherwise MONTH 6 with day 1 selects July 1, because Calendar months count from 0.
            if (intent.getBooleanExtra(IS_GDD, false)) {
                calendar.set(Calendar.DAY_OF_YEAR, 1);
            } else {
                calendar.set(Calendar.MONTH, 6);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            }
        }
        calendarView.setDate(calendar.getTimeInMillis());

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = DateUtil._mm_dd_yyyy();
                String dateString = sdf.format(calendar.getTime());
                // The result is the same intent that started this activity, with its Date extra
                // replaced.
                setResult(2, getIntent().putExtra("Date", dateString));
                finish();
            }
        });

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back uses the same result code 2 but passes no result intent.
                setResult(2);
                finish();
            }
        });

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // The listener can report the day that is already selected. Only a different day
                // updates the calendar and returns immediately, without a save tap.
                if (!sameDay(year, month, dayOfMonth)) {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    setResult(2, getIntent()
                            .putExtra("Date", DateUtil._mm_dd_yyyy().format(calendar.getTime())));
                    finish();
                }
            }
        });
    }

    private boolean sameDay(int year, int month, int DayOfMonth) {
        return (calendar.get(Calendar.YEAR) == year &&
                calendar.get(Calendar.MONTH) == month &&
                calendar.get(Calendar.DAY_OF_MONTH) == DayOfMonth);
    }

    // Parses a date in month/day/year form.
    private long getLongFromDate(String d) {
        // For example, an input whose first part is 3 gives Calendar.MONTH 2. Time-of-day fields
        // keep the current time from Calendar.getInstance. Fewer than three slash-separated parts,
        // or a non-numeric part, throw.
        String[] ds = d.split("/");
        int month = Integer.parseInt(ds[0]) - 1;
        int day = Integer.parseInt(ds[1]);
        int year = Integer.parseInt(ds[2]);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }
}
