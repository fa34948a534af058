// Stand-in for NCalendar 3.x (com.necer.ncalendar, not served by any registry), written for this app's calls.
package com.necer.entity;

import org.joda.time.LocalDate;

/**
 * A day of the calendar; callers read its localDate.
 */
public class NDate {
    public LocalDate localDate;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }
}
