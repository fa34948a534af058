// Stand-in for NCalendar 3.x (com.necer.ncalendar, not served by any registry), written for this app's calls.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.entity.NDate;
import com.necer.listener.OnMonthSelectListener;

import org.joda.time.LocalDate;

/**
 * A month grid (日 to 六 columns, one TextView per day showing its number). Today is selected at
 * the start; tapping a day selects it, and toLastPager/toNextPager show the month before/after and
 * select its first day (today in today's month). Every selection is reported to the listener,
 * the first one once the listener is set.
 */
public class MonthCalendar extends LinearLayout {
    private static final String WEEK = "日一二三四五六";
    private final LocalDate today = LocalDate.now();
    private LocalDate selected = today;
    private OnMonthSelectListener listener;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        show();
    }

    public void setOnMonthSelectListener(OnMonthSelectListener listener) {
        this.listener = listener;
        post(this::notifySelected);
    }

    public void toLastPager() {
        page(selected.minusMonths(1));
    }

    public void toNextPager() {
        page(selected.plusMonths(1));
    }

    private void page(LocalDate month) {
        boolean thisMonth = month.getYear() == today.getYear() && month.getMonthOfYear() == today.getMonthOfYear();
        select(thisMonth ? today : month.withDayOfMonth(1));
    }

    private void select(LocalDate day) {
        selected = day;
        show();
        notifySelected();
    }

    private void notifySelected() {
        if (listener != null) listener.onMonthSelect(new NDate(selected));
    }

    /** Rebuilds the grid of the selected day's month. */
    private void show() {
        removeAllViews();
        LinearLayout row = row();
        for (int i = 0; i < 7; i++) row.addView(cell(String.valueOf(WEEK.charAt(i)), Color.GRAY));
        LocalDate first = selected.withDayOfMonth(1);
        int blanks = first.getDayOfWeek() % 7;
        int days = first.dayOfMonth().getMaximumValue();
        row = row();
        for (int i = 0; i < blanks; i++) row.addView(cell("", Color.DKGRAY));
        for (int d = 1; d <= days; d++) {
            if (row.getChildCount() == 7) row = row();
            final LocalDate day = first.withDayOfMonth(d);
            TextView cell = cell(String.valueOf(d), Color.DKGRAY);
            if (day.equals(selected)) {
                cell.setBackgroundColor(0xFF1E88E5);
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> select(day));
            row.addView(cell);
        }
        while (row.getChildCount() < 7) row.addView(cell("", Color.DKGRAY));
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }
}
