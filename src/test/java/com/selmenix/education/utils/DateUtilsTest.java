package com.selmenix.education.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void theFirstOfTheSevenDaysIsLabelledToday() {
        // Each yyyyMMdd day was compared with today as yyyy-MM-dd, so none was ever labelled 今天.
        List<String> week = DateUtils.get7week();
        assertEquals(7, week.size());
        assertEquals("今天", week.get(0));
        assertTrue(week.get(1).startsWith("周"));
    }
}
