// Stand-in for NCalendar 3.x (com.necer.ncalendar, not served by any registry), written for this app's calls.
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnMonthSelectListener {
    void onMonthSelect(NDate date);
}
