/*
 * Formats and parses date strings with SimpleDateFormat, turns two timestamps into relative
 * Chinese labels such as 5小时前, and builds lists covering today plus the next six days. Several
 * methods pin their Calendar to GMT+8, while the parsing and comparing methods use the device's
 * default zone. getDateString, StringData and getSevendate use the shared static fields mYear,
 * mMonth and mDay as scratch space on every call. get7week combines get7date with StringData and
 * getWeek, and getBeforeDay chains two DateUtil conversions before calling getCompareIntDay.
 */
package com.selmenix.education.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DateUtils {
	/**
	 * Scratch fields: each method that uses mYear, mMonth and mDay sets them before reading them,
	 * so no value carries over from one call to the next.
	 */
	private static String mYear;
	private static String mMonth;
	private static String mDay;
	private static String mWay;


	/**
	 * yyyy-MM-dd hh:mm:ss
	 */
	public static String NETDATEFORMATE = "yyyy-MM-dd hh:mm:ss";
	/**
	 * yyyy年MM月dd日 hh:mm:ss
	 */
	public static String UIDATEFORMATE = "yyyy年MM月dd日 hh:mm:ss";
	/*
            * yyyy年MM月dd日
            */
	public static String UIDATEFORMATE2 = "yyyy年MM月dd日";

	/**
	 * Returns today's month and day in GMT+8 as M月d日 with no zero padding, for example 3月5日.
	 */
	public static String getDateString(){
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		// Caps the day at the month's length; the month string is already 1-based, and
		// MaxDayFromDay_OF_MONTH subtracts one again.
		if(Integer.parseInt(mDay)>MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear),
				Integer.parseInt(mMonth))){
			mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear),
					Integer.parseInt(mMonth)));
		}
		return mMonth+"月"+mDay+"日";
	}


	/**
	 * Parses with the given pattern in the default zone; a string that fails to parse is logged
	 * and null is returned, so callers get null instead of an exception.
	 */
	public static Date strToDateLong(String strDate, String formate) {
		SimpleDateFormat formatter = new SimpleDateFormat(formate);
		Date strtodate = null;
		try {
			strtodate = formatter.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strtodate;
	}


	public static String getFormateDate(String dateStr,
			String oldFromate, String formate) {
		SimpleDateFormat formatter = new SimpleDateFormat(formate);
		String datestr = "";
		if (TextUtils.isEmpty(dateStr)) {
			return datestr;
		} else {
			String a = dateStr.replaceAll("T", " ");
			//将T转换成空格后,再将最后四位（如 .840）去掉,剩下的就是正常的日期
			datestr = formatter.format(strToDateLong(a.substring(0, a.length()-4), oldFromate));
			return datestr;
		}
	}
	public static String getFormateDateBirth(String dateStr,
			String oldFromate, String formate) {
		SimpleDateFormat formatter = new SimpleDateFormat(formate);
		String datestr = "";
		if (TextUtils.isEmpty(dateStr)) {
			return datestr;
		} else {
			// Unlike getFormateDate, the input is parsed as is, with no T replacement or trimming.
			datestr = formatter.format(strToDateLong(dateStr, oldFromate));
			return datestr;
		}
	}

    /**
     * 计算方式(2013-08-16 16:45) 得到 X小时前
     *
     * @param oldDate 旧时间
     * @param newDate 最新时间
     * @param formate 格式化时间
     * @return
     */
    public static String getCompareIntHour(String oldDate,
                                         String newDate, String formate) {
        SimpleDateFormat formatter = new SimpleDateFormat(formate);
        Date datOld = null;
        Date datNew = null;
        try {
            datOld = formatter.parse(oldDate);
            datNew = formatter.parse(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long newTime = datNew.getTime();
        long oldTime = datOld.getTime();

        // Whole hours between the two times, truncated toward zero: 90 minutes apart gives "1".
        // Both strings must parse, because a null Date fails at getTime.
        int hours = (int) (((newTime - oldTime) / 1000) / 60 / 60);

        return hours + "";
    }

	/**
	 * 计算方式(2013-08-16 16:45) 得到 X天前
	 *
	 * @param dateStr
	 * @param newDateStr
	 * @param formate
	 * @return
	 */
	public static String getCompareIntDay(String dateStr,
			String newDateStr, String formate) {
		SimpleDateFormat formatter = new SimpleDateFormat(formate);
		Date dat = null;
		Date newD = null;
		try {
			dat = formatter.parse(dateStr);
			newD = formatter.parse(newDateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		newD.compareTo(dat);
		long timeNew = newD.getTime();
		long timeOld = dat.getTime();

		// d starts as whole hours. Below one hour it is recomputed in seconds: 45 gives 45秒前,
		// exactly 60 still gives 60秒前 because the test is strictly greater, and 125 gives 2分前.
		// From one hour up, 5 gives 5小时前 and 50 gives 2天前, dividing by 24 and truncating.
		int d = (int) (((timeNew - timeOld) / 1000) / 60 / 60);
		String dstr;
		// 不足一小时显示分或秒,否则显示天或小时
		if (d == 0) {
			d = (int) ((timeNew - timeOld) / 1000);
			dstr = (d > 60) ? (d / 60) + "分前" : d + "秒前";
		} else {
			dstr = (d / 24 > 0) ? (d / 24) + "天前" : d + "小时前";
		}

		return dstr;
	}

	/**
	 * 将服务端返回的时间转换成本地时间后得到 X天前
	 *
	 * @return
	 */

	public static String getBeforeDay(String dataStr, String oldformat, String newFormate) {
		//将回来的网络数据转换成正常的数据
		String formateDate = DateUtil.getConvertDateString(dataStr, oldformat, newFormate);
		//将格林威治标准时间转化成本地时间
		String date = DateUtil.formateGrenLocalData(formateDate, newFormate, newFormate);
		// The converted date is compared with the current time, and both are parsed as yyyy-MM-dd
		// HH:mm:ss, so newFormate must produce that pattern for getCompareIntDay to parse it.
		return getCompareIntDay(date, DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
	}


	public static String StringData() {
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		if(Integer.parseInt(mDay)>MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear),
				Integer.parseInt(mMonth))){
			mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear),
					Integer.parseInt(mMonth)));
		}

		// Month and day are zero-padded to two digits, so month 3 and day 5 end in -03-05;
		// get7week strips the dashes to match get7date's yyyyMMdd entries.
		return mYear + "-" + (mMonth.length()==1?"0"+mMonth:mMonth)
				+ "-" + (mDay.length()==1?"0"+mDay:mDay);
	}
	/**
	 * Expects date as yyyyMMdd. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), giving 周日 to 周六. If
	 * parsing fails, c keeps the current time and today's weekday is returned.
	 */
	public  static String getWeek(String date ){
		String week = "周";
		//设置日期格式
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 1 ){
			week += "日";
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 2 ){
			week += "一";
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 3 ){
			week += "二";
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 4 ){
			week += "三";
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 5 ){
			week += "四";
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 6 ){
			week += "五";
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 7 ){
			week += "六";
		}

		return week;

	}

	/**
	 * 初始化包含今天的后七天日期集合
	 *
	 * @return
	 */
	public static List<String> getSevendate() {
		// Produces seven M月d日 labels starting today in GMT+8, moving the Calendar forward one day
		// per loop so month ends roll over.
		List<String> seven_date = new ArrayList<String>();

		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		for (int i = 0; i < 7; i++) {
			mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
			mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
			mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
			if(Integer.parseInt(mDay)>MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear),
					Integer.parseInt(mMonth))){
				mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear),
						Integer.parseInt(mMonth)));
			}
			String dateString = mMonth+"月"+mDay+"日";
			seven_date.add(dateString);
			c.add(Calendar.DAY_OF_MONTH, 1);
		}

		return seven_date;
	}
	public static List<String> get7week(){
		List<String> week7 = new ArrayList<String>();
		List<String> date7 = get7date();
		for(String s:date7){
            String week;
            // Today's entry is found by matching StringData with its dashes removed, which gives
            // the same yyyyMMdd text as get7date's first item; every other entry gets its weekday
            // from getWeek.
            if(s.equals(StringData().replace("-", ""))){
                week = "今天";
            }else{
                week = getWeek(s);
            }
			week7.add(week);
		}
		return week7;
	}
	/**
	 * Today plus the next six days in GMT+8 as yyyyMMdd, seven entries. Adding to DAY_OF_MONTH rolls
	 * over month and year ends, e.g. 20171230 through 20180105.
	 */
	public static List<String> get7date(){
		List<String> seven_date = new ArrayList<String>();

		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		SimpleDateFormat sim = new SimpleDateFormat("yyyyMMdd");
		// The formatter gets the Calendar's GMT+8 zone; without it, formatting would use the
		// device zone and could show a different day near midnight.
		sim.setTimeZone(c.getTimeZone());
		String today= sim.format(c.getTime());
		seven_date.add(today);
		for (int i = 0; i < 6; i++) {
			c.add(Calendar.DAY_OF_MONTH, 1);
			today= sim.format(c.getTime());
			seven_date.add(today);
		}
		return seven_date;
	}

	/**
	 * 输出当前月最大天数.
	 *
	 * @param year
	 * @param month
	 * @return
	 */
	public static int MaxDayFromDay_OF_MONTH(int year, int month) {
		Calendar time = Calendar.getInstance();
		// clear() drops today's fields before the year and month are set; otherwise a leftover day
		// of 31 with month 2 would normalise into March, and the maximum would be March's 31
		// instead of 28 or 29.
		time.clear();
		time.set(Calendar.YEAR, year);
		time.set(Calendar.MONTH, month - 1);
		return time.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static String getCurrentTime(String timeFinmate){
		long newestRequestTime = System.currentTimeMillis();
		return getDateStr(newestRequestTime, timeFinmate);
	}

    public static String getDateStr(long time, String format)
    {
        // A time of 0 returns null instead of formatting the epoch.
        return time == 0L ? null : getDateStr(new Date(time), format);
    }
    //按指定格式格式化日期
    public static String getDateStr(Date date, String format)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 将秒转换成 mm:ss.SS'' 格式
     *
     * @param length
     * @return
     */
    public static String convertSecondToMinute(double length) {
        // length is in seconds. For example, 125.5 gives min 2, sec 5 and mills 50, printed as
        // 02:05.50''. Hundredths are truncated.
        int min = (int) length / 60;
        int sec = (int) (length - min * 60);
        double mills = (length - min * 60 - sec) * 100;
        String mill;
        if (mills < 10)
            mill = "0" + (int) mills;
        else
            mill = (int) mills + "";
        String second;
        if (sec < 10)
            second = "0" + sec;
        else
            second = sec + "";

        String minu;
        // Minutes are not wrapped into hours, so 3700 seconds prints 61:40.00''.
        if (min < 10)
            minu = "0" + min;
        else
            minu = min + "";
        return minu + ":" + second + "." + mill + "''";
    }
}
