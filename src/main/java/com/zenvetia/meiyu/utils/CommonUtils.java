/*
 * Static helpers for an Android app, grouped by concern rather than wired into one flow. Date text
 * goes through shared per-pattern SimpleDateFormat fields, which the formatX(Date) and
 * parseX(long) pairs both use, while parseDateTimeToxinzhi chains timestampt2Date, getWeekOfDay,
 * isSameDate and isSameYear in a fixed order to pick a relative label. JSON checks and conversion
 * go through one Gson that is built on first use and then cached. View animations share
 * createHeightAnimator and createWidthAnimator, which return unstarted animators that callers time
 * and start. The rest are lookup tables that turn codes into Chinese labels, plus string,
 * vibration, keyboard, file and database helpers.
 */
package com.zenvetia.meiyu.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.modules.eBook.bean.EBookReadingRecordBean;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {

    /**
     * Layout for Date fields whenever getGson writes or reads JSON, so any date text in JSON read
     * through getGson must follow it.
     */
    private static final String GSON_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared formatters, one per layout, each built with the default locale when the class loads.
     * Every formatX(Date) and parseX(long) pair below formats through the same instance, and
     * parseDate(String) and parseDateTime(String) parse through formatDate and formatDateTime, so
     * changing a pattern here changes both directions.
     */
    public static SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat formatDate2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public static SimpleDateFormat formatDate3 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static SimpleDateFormat formatDay = new SimpleDateFormat("d", Locale.getDefault());
    public static SimpleDateFormat formatMonthDay = new SimpleDateFormat("M-d", Locale.getDefault());
    public static SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat formatDateTime6 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat formatDateTime5 = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());

    /**
     * Throwing here, and not only hiding the constructor, also stops instantiation through
     * reflection.
     */
    private CommonUtils() {
        throw new UnsupportedOperationException("unsupported operation");
    }

    /**
     * 判断字符串是否是Json格式的
     */
    public static boolean isJsonFormat(String jsonStr) {
        // Only JsonParseException and IOException map to false; any other exception thrown by the
        // parser reaches the caller.
        try {
            // A strict reader rejects relaxed syntax, such as unquoted names or single-quoted
            // strings, that a lenient reader would accept.
            JsonReader reader = new JsonReader(new StringReader(jsonStr));
            reader.setLenient(false);
            // Reads exactly one top-level value through the cached Gson's JsonElement adapter, and
            // a malformed value throws.
            getGson().getAdapter(JsonElement.class).read(reader);
            // The peek rejects trailing content after the first value: "{}" returns true, while
            // "{} x" makes the strict reader throw while peeking, so the method returns false.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (JsonParseException | IOException e) {
            return false;
        }
    }

    /**
     * 格式化
     */
    public static String formatDate(Date date) {
        // Formats in the default time zone with the yyyy-MM-dd layout held by the formatDate
        // field.
        return formatDate.format(date);
    }

    /**
     * 格式2
     */
    public static String formatDate2(Date date) {
        return formatDate2.format(date);
    }

    public static String formatDate3(Date date) {
        return formatDate3.format(date);
    }

    public static String formatDateTime(Date date) {
        return formatDateTime.format(date);
    }

    public static String formatDateTime5(Date date) {
        return formatDateTime5.format(date);
    }

    public static String formatDateTime6(Date date) {
        return formatDateTime6.format(date);
    }

    /**
     * Takes dateTime as epoch milliseconds. The Calendar only turns it into a Date, so the result
     * equals formatDate(new Date(dateTime)), and the five parse siblings below do the same with
     * their own formatter.
     */
    public static String parseDate(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        return formatDate(calendar.getTime());
    }

    public static String parseDate2(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        return formatDate2(calendar.getTime());
    }

    public static String parseDate3(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        return formatDate3(calendar.getTime());
    }

    public static String parseDateTime(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        return formatDateTime(calendar.getTime());
    }

    public static String parseDateTime5(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        return formatDateTime5(calendar.getTime());
    }

    public static String parseDateTime6(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        return formatDateTime6(calendar.getTime());
    }

    /**
     * Takes timers as seconds, converts them to milliseconds and formats them in a zero-offset
     * zone so the default zone adds no hours; 3725 gives "01:02:05". HH is the hour of the day, so
     * 24 hours or more wrap: 90061 seconds gives "01:01:01".
     */
    public static String timers2Hms(Long timers) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(timers * 1000);
    }

    /**
     * The multiplication by 1L does not change the value, so the argument is read as milliseconds
     * and formatted as yyyy-MM-dd in the default time zone.
     */
    public static String timestampt2Date(long timestampt) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timestampt * 1L));

    }

    /**
     * Walks back from date one day per step for up to seven steps (i = 0 to 6) and stops at the
     * first step whose Calendar moment is at or before timestampt, in milliseconds. With date at
     * today's midnight and timestampt at 15:00 yesterday, step 0 fails and step 1 matches, giving
     * "昨天". Step 2 gives "前天", steps 0 and 3 to 6 give the weekday name of timestampt, and no
     * match after seven steps gives "".
     */
    public static String getWeekOfDay(Date date, Long timestampt) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int i = 0;
        while (i < 7) {
            if (timestampt >= calendar.getTimeInMillis()) {//timestampt date判断是否是指定日期的前几天
                if (i == 1)
                    return "昨天";
                else if (i == 2) {
                    return "前天";
                } else {
                    Calendar timestampt_date = Calendar.getInstance();
                    timestampt_date.setTimeInMillis(timestampt);
                    // getWeekdays is indexed by the DAY_OF_WEEK value (Sunday is 1), so that value
                    // can index the array directly; the text follows the default locale.
                    return new DateFormatSymbols().getWeekdays()[timestampt_date.get(Calendar.DAY_OF_WEEK)];
                }

            }
            // Setting DAY_OF_YEAR to one less lets the lenient Calendar roll over the year
            // boundary, so a step back from the first day of a year lands on the last day of the
            // previous year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);//前移一天再比较

            i++;
        }
        return "";
    }


    /**
     * Parses both strings as yyyy-MM-dd and compares only the calendar year. A parse failure is
     * printed and leaves that Date null.
     */
    public static boolean isSameYear(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Date date_b = null;
        try {
            date_b = sdf.parse(date1);
            date = sdf.parse(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        Calendar calendar_b = Calendar.getInstance();
        calendar.setTime(date_b);
        calendar_b.setTime(date);
        int year_a = calendar.get(Calendar.YEAR);
        int year_b = calendar_b.get(Calendar.YEAR);
        if (year_a - year_b == 0) {

            return true;


        } else {

            return false;
        }
    }

    /**
     * Parses both yyyy-MM-dd strings and returns true when they fall in the same WEEK_OF_YEAR
     * under the default locale's week rules. Two different days of one week also return true.
     */
    public static boolean isSameDate(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Date date_b = null;
        try {
            date_b = sdf.parse(date1);
            date = sdf.parse(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        Calendar calendar_b = Calendar.getInstance();
        calendar.setTime(date_b);
        calendar_b.setTime(date);
        int year_a = calendar.get(Calendar.YEAR);
        int year_b = calendar_b.get(Calendar.YEAR);
        if (year_a - year_b == 0) {
            int week_a = calendar.get(Calendar.WEEK_OF_YEAR);
            int week_b = calendar_b.get(Calendar.WEEK_OF_YEAR);
            if (week_a == week_b) {
                return true;
            } else {
                return false;
            }
        } else if (year_a - year_b == 1) {
            // Years one apart match only when the earlier-year date is in December (MONTH 11,
            // zero-based). A late-December day can already carry week 1 of the next year and so
            // share its week number with an early-January day.
            int month_b = calendar_b.get(Calendar.MONTH);
            if (month_b == 11) {
                int week_a = calendar.get(Calendar.WEEK_OF_YEAR);
                int week_b = calendar_b.get(Calendar.WEEK_OF_YEAR);
                if (week_a == week_b) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (year_a - year_b == -1) {
            // The same December test with the two dates in the other order.
            int month_a = calendar.get(Calendar.MONTH);
            if (month_a == 11) {
                int week_a = calendar.get(Calendar.WEEK_OF_YEAR);
                int week_b = calendar_b.get(Calendar.WEEK_OF_YEAR);
                if (week_a == week_b) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives an index from 0 to 6 into
     * the array, which starts with 周日. The clamp at zero only guards values below 1.
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    /**
     * Same mapping as getWeekOfDate(Date), applied to the current moment; "无" remains only if
     * DAY_OF_WEEK falls outside 1 to 7.
     */
    public static String getWeekOfDate() {
        String week = "无";
        Calendar c = Calendar.getInstance();
        int wek = c.get(Calendar.DAY_OF_WEEK);
        switch (wek) {
            case 1:
                week = "周日";
                break;
            case 2:
                week = "周一";
                break;
            case 3:
                week = "周二";
                break;
            case 4:
                week = "周三";
                break;
            case 5:
                week = "周四";
                break;
            case 6:
                week = "周五";
                break;
            case 7:
                week = "周六";
                break;
        }
        return week;
    }

    /**
     * With Monday as the first day and seven minimal days, week 1 is the first full
     * Monday-to-Sunday week of the year. Days before that Monday count in the last week of the
     * previous year, so early-January results can be 52 or 53.
     */
    public static int weekIndexInYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(new Date());
        //获得当前日期属于今年的第几周
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Builds a relative time label for a millisecond timestamp and returns at the first rule that
     * holds, checked in order: the same day gives "HH:mm", yesterday gives "昨天 HH:mm", the same
     * week by isSameDate gives weekday plus time, the same year gives "M/dd HH:mm", and anything
     * else gives "yy/M/dd". Any exception returns today's date as yyyy-MM-dd.
     */
    public static String parseDateTimeToxinzhi(long afterTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(new Date());
        try {

            String topicTime = timestampt2Date(afterTime);
            if (nowTime.equals(topicTime)) {
                sdf = new SimpleDateFormat("HH:mm");

                return sdf.format(afterTime * 1L);
            }

            Calendar calendar = Calendar.getInstance();
            // Parsing nowTime back yields today's midnight, so step 1 of getWeekOfDay covers
            // exactly yesterday. Its "前天" and weekday results are not used here; those cases go on
            // to the week test.
            String beforeTime = getWeekOfDay(sdf.parse(nowTime), afterTime);
            if ("昨天".equals(beforeTime)) {
                sdf = new SimpleDateFormat("HH:mm");
                return "昨天 " + sdf.format(afterTime * 1L);
            }
            // Only a time outside today and yesterday reaches this test.
            if (isSameDate(nowTime, topicTime)) {
                sdf = new SimpleDateFormat("HH:mm");
                String dates = sdf.format(afterTime * 1L);
                return getWeekOfDate(new Date(afterTime)) + " " + dates;
            }
            if (isSameYear(nowTime, topicTime)) {
                sdf = new SimpleDateFormat("HH:mm");
                String time = sdf.format(afterTime * 1L);
                sdf = new SimpleDateFormat("M/dd");
                String date = sdf.format(new Date(afterTime * 1L));
                return date + " " + time;
            }
            sdf = new SimpleDateFormat("yy/M/dd");
            return sdf.format(new Date(afterTime * 1L));
        } catch (Exception e) {
            e.printStackTrace();
            return nowTime;
        }
    }

    /**
     * Returns null when the text does not parse. Parsing starts at the beginning and ignores
     * trailing text, so a "yyyy-MM-dd HH:mm" string also parses here and keeps only its date.
     */
    public static Date parseDate(String dateTime) {
        Date date = null;
        try {
            date = formatDate.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same contract with the yyyy-MM-dd HH:mm formatter, so a string without its time part fails
     * and returns null.
     */
    public static Date parseDateTime(String dateTime) {
        Date date = null;
        try {
            date = formatDateTime.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Hashes the string's bytes in the platform default charset, so the same text can give a
     * different hash where that charset differs. The result is 32 lowercase hex characters for the
     * 16-byte digest, or null if anything throws, including a null str.
     */
    public static String EncryptMD5(String str) {   //将字符串MD5加密
        //用于转换的十六进制字符
        char md5String[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            byte[] strTemp = str.getBytes();
            //使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str1[] = new char[j * 2];
            int k = 0;
            //每个字节转成两个十六进制字符
            for (byte byte0 : md) {
                // byte0 is sign-extended to int before the shift, so the mask is needed. Byte 0xAB
                // becomes 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA and & 0xf gives 0xA, written as 'a';
                // the next line turns the low nibble 0xB into 'b'.
                str1[k++] = md5String[byte0 >>> 4 & 0xf];
                str1[k++] = md5String[byte0 & 0xf];
            }
            return new String(str1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断用户输入的email地址是否合法
     */
    public static boolean isEmail(String email) {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // a bracketed run of three dotted numbers or one or more dotted labels, and it must end in
        // 2 to 4 letters or 1 to 3 digits, with an optional closing bracket, so a five-letter
        // final label fails.
        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * 判断当前语言是否是中文
     */
    public static boolean isZh() {
        // Reads the locale from the application's resources, and any language code starting with
        // "zh" counts, whatever the region.
        Locale locale = BaseApplication.getInstance().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.startsWith("zh"))
            return true;
        else
            return false;
    }

    /**
     * 根据Uri获取文件绝对路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A missing or file scheme returns the URI path, and a content URI returns the DATA column
        // of the first row. Any other scheme, a null or empty cursor, or a missing column returns
        // null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks only for the DATA column, and the cursor is closed after its first row is read.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Built on first call and then reused. Only the date layout is customised, and isJsonFormat
     * also reads through this instance.
     */
    public static Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder().setDateFormat(GSON_FORMAT).create();
        }
        return mGson;
    }

    /**
     * Cache behind getGson; it stays null until the first call.
     */
    private static Gson mGson;


    /**
     * 手机震动
     *
     * @param context 上下文对象
     * @param timers  震动毫秒数
     */
    public static void vibrate(Context context, long timers) {
        // Vibrates once for timers milliseconds.
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(timers);
    }

    /**
     * @param context 上下文对象
     * @param timers  暂停时间timers[0]，震动时间timers[1]，暂停时间timers[2]... 均为毫秒
     */
    public static void vibrate(Context context, long[] timers, boolean isRepeat) {
        // When isRepeat is true, repeat index 1 makes the pattern loop from timers[1], the first
        // vibration, so the first pause plays only once; -1 plays the pattern once.
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(timers, isRepeat ? 1 : -1);
    }


    public static void playMusic(Context context) {
        // Playback starts from the prepared callback, and the player releases itself on
        // completion, so the method keeps no reference to it.
        final MediaPlayer mp = MediaUtils.create(context, R.raw.beep);

        //播放
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //准备好后的监听器
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        //播放完毕的监听器
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            //播放完毕后的操作
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });

    }


    /**
     * Returns the number of the last phone row of this contact whose TYPE is 2, or "" when the
     * contact has no number or no such row. The cursor must sit on a contact row that has
     * HAS_PHONE_NUMBER and _ID columns.
     */
    private String getContactPhone(Context context, Cursor cursor) {
        int phoneNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
        String phoneResult = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 获得联系人电话的cursor
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            if (phones.moveToFirst()) {
                for (; !phones.isAfterLast(); phones.moveToNext()) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phones.getInt(typeindex);
                    String phoneNumber = phones.getString(index);
                    switch (phone_type) {
                        case 2:
                            phoneResult = phoneNumber;
                            break;
                    }
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return phoneResult;
    }

    // 从<img>标签中取出图片地址
    public static String getImageUrl(String img) {
        // The greedy group runs from the first <img> to the last </img> on a line, and the loop
        // keeps only the last match, so "<img>a</img><img>b</img>" yields "a</img><img>b". Returns
        // null when no tag is found.
        Pattern p = Pattern.compile("<img>(.*)</img>");
        Matcher m = p.matcher(img);
        String url = null;
        while (m.find()) {
            url = m.group(1);
        }

        return url;
    }

    // unicode转换成汉字
    public static String unicode2String(String unicodeStr) {
        StringBuffer sb = new StringBuffer();
        // Splitting on a backslash followed by 'u' drops all text before the first marker, and
        // each remaining piece is parsed whole as hex: pieces "0041" and "0042" append the chars
        // 0x41 and 0x42. A piece with non-hex text after its digits throws NumberFormatException,
        // and input with no marker returns "".
        String str[] = unicodeStr.split("\\\\u");
        for (int i = 1; i < str.length; i++) {
            sb.append((char) Integer.parseInt(str[i], 16));
        }
        return sb.toString();
    }

    /**
     * 随机排序
     *
     * @param list 需要乱序的集合
     */
    public static <V> List<V> randomList(List<V> list) {
        // Null or empty input is returned as the same object. Otherwise elements are removed from
        // the input at random indexes until it is empty, so the caller's list ends up empty and
        // must support remove; the result is a new ArrayList in shuffled order.
        if (list == null || list.size() == 0)
            return list;

        List<V> randomList = new ArrayList<V>(list.size());

        do {
            //Math.abs是因为Random().nextInt()会有几率返回负数
            V take = list.remove(Math.abs(new Random().nextInt(list.size())));
            randomList.add(take);
        } while (list.size() > 0);

        return randomList;
    }

    /**
     * 把字符串拆成单个字符，打乱顺序返回（null 得到空列表）
     */
    public static List<String> randomList(String chars) {
        // Works on UTF-16 units, so a character outside the basic plane becomes two one-unit
        // strings.
        List<String> list = new ArrayList<String>();
        for (int i = 0; chars != null && i < chars.length(); i++) {
            list.add(String.valueOf(chars.charAt(i)));
        }
        return randomList(list);
    }

    /**
     * Replaces 12288 with 32 and moves each char strictly between 65280 and 65375 (65281 to 65374)
     * down by 65248 onto 33 to 126, so 65281 becomes 33. All other chars are kept, and null input
     * throws.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 向下展开的动画
     */
    public static void animateExpanding(final View view) {
        // Made visible first so each height change shows. Measuring with UNSPECIFIED specs gives
        // the height the content asks for, which becomes the end of the 0-to-height animation over
        // 300 ms.
        view.setVisibility(View.VISIBLE);
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        ValueAnimator valueAnimator = createHeightAnimator(view, 0, view.getMeasuredHeight(), false);
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * 向右移动后展示View
     *
     * @param viewRightMargin 需要向右改变的长度
     */
    public static void animateWidthExpanding(final View view, int viewRightMargin) {
        view.setVisibility(View.VISIBLE);

        // Animates the layout width, not a margin, from 0 to viewRightMargin pixels.
        ValueAnimator valueAnimator = createWidthAnimator(view, 0, viewRightMargin, false);
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public static void animateWidthNoExpanding(final View view, int viewRightMargin) {
        // Reverse of animateWidthExpanding; the view is set GONE once the animation ends.
        ValueAnimator valueAnimator = createWidthAnimator(view, viewRightMargin, 0, true);
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * 收起的动画
     */
    public static void animateNoExpanding(final View view) {
        // The measured natural height is the start value, and the view shrinks to 0, then the end
        // listener sets it GONE.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        ValueAnimator valueAnimator = createHeightAnimator(view, view.getMeasuredHeight(), 0, true);
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public static Animation getAnimatePuzzleView() {
        // The first run fades from half to full opacity, and three reversed repeats follow, so
        // four 150 ms runs take 600 ms and the last one ends at 0.5. Returned unstarted.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(150);
        alphaAnimation.setRepeatCount(3);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        return alphaAnimation;
    }

    /**
     * 关于高度变化的ValueAnimator,上展开和下收起都调用了同一个方法
     */
    public static ValueAnimator createHeightAnimator(final View view, int start, int end, final boolean isGone) {
        // Each frame writes the animated int into the view's LayoutParams height and sets them
        // back so layout runs again, so the view must already have LayoutParams. The animator is
        // returned without a duration and unstarted; the callers set both.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isGone is captured when the animator is built; an animator built with false
                // leaves visibility to the caller.
                if (isGone)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        return valueAnimator;
    }

    public static ValueAnimator createWidthAnimator(final View view, int start, int end, final boolean isGone) {
        // Same as createHeightAnimator, but each frame writes LayoutParams.width.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = value;
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isGone)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        return valueAnimator;
    }

    /**
     * 点击图片横向缩小消失
     */
    public static void hideImageAnimation(View view) {
        // Scales X from full to zero while Y stays at 1, pivoting on the right edge and the
        // vertical middle, so the image shrinks toward its right side over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * 点击图片横向放大出现
     */
    public static void showImageAnimation(View view) {
        // Mirror of hideImageAnimation: X grows from zero to full out of the right edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * 图片旋转180度
     */
    public static void rotateUpImageAnimation(final View view) {
        // Rotation steps through whole degrees from 0 to 180 over 300 ms. rotateDownImageAnimation
        // goes from 180 to 360, which looks the same as 0, so the pair flips the view and back.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 180);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.setRotation(value);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * 图片旋转180度
     */
    public static void rotateDownImageAnimation(final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(180, 360);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.setRotation(value);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public static String changeHtmlImageSize(String richText, Context ctx) {
        // Captures the two quoted values of a width="…" height="…" pair joined by one space. The
        // leading escape makes the first letter any word character, so "width" itself matches.
        String patternRegex = "\\width=\"(\\S+?)\\\"\\ height=\"(\\S+?)\\\"";
        Pattern pattern = Pattern.compile(patternRegex);
        SpannableString spannableString = new SpannableString(richText);
        // ctx must be a BaseActivity or the cast throws ClassCastException. The width limit is the
        // display width minus 30 dp converted to pixels.
        dealExpression(spannableString, pattern, 0, DisplayUtil.getCurrDisplayWidth((BaseActivity) ctx) - DisplayUtil.dp2px(ctx, 30));
        return "";
    }

    /**
     * Handles the first match at or after start, recurses from that match's end and then breaks.
     * Each match therefore costs one call level, and the continue skips matches that begin before
     * start.
     */
    public static void dealExpression(SpannableString spannableString, Pattern patten, int start, int maxWidth) {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            // Splitting on the single space yields the width and height attributes. After the
            // prefix and quotes are stripped only digits may remain, or Integer.valueOf throws
            // NumberFormatException, as with "100%".
            String[] str = key.split(" ");
            String s1_1;
            s1_1 = str[0];
            String s1_2;
            s1_2 = str[1];
            int width;
            width = Integer.valueOf(s1_1.replace("width=\"", "").replace("\"", ""));
            int height;
            height = Integer.valueOf(s1_2.replace("height=\"", "").replace("\"", ""));
            int end = matcher.start() + key.length();
            // Only the width is capped, and the height is kept: with maxWidth 600, width="800"
            // height="450" gets a span holding width="600" height="450" over the matched range.
            if (width > maxWidth) {
                key = "width=\"" + maxWidth + "\" height=\"" + height + "\"";
                spannableString.setSpan(key, matcher.start(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (end < spannableString.length()) {
                dealExpression(spannableString, patten, end, maxWidth);
            }
            break;
        }
    }

    /**
     * 获取活动类型（-1社团小组 1校园文艺 2校外实践）
     */
    public static String getActNameByType(String actType) {
        String actName;
        // A null actType throws NullPointerException, since a switch on a String calls hashCode;
        // unknown codes return "".
        switch (actType) {
            case "1":
                actName = "校园文艺";
                break;
            case "2":
                actName = "校外实践";
                break;
            case "-1":
                actName = "社团小组";
                break;
            default:
                actName = "";
                break;
        }
        return actName;
    }

    /**
     * 学期对应的value (从1开始)
     */
    public static String getIndexBySemester(String semesterName) {
        String indexSemester;
        // Unknown names return "", matching the values getSemesterByIndex accepts.
        switch (semesterName) {
            case "上学期":
                indexSemester = "1";
                break;
            case "下学期":
                indexSemester = "2";
                break;
            default:
                indexSemester = "";
                break;
        }
        return indexSemester;
    }

    public static String getGradeToNum(String str) {
        String num;
        // This is not the inverse of getGradeByIndex. Grades 七 to 九 map to "1" to "3", grades 一 to
        // 六 map to "4" to "9", and 高一 through 专三 map to "10" to "15"; unknown names return "".
        switch (str) {
            case "一年级":
                num = "4";
                break;
            case "二年级":
                num = "5";
                break;
            case "三年级":
                num = "6";
                break;
            case "四年级":
                num = "7";
                break;
            case "五年级":
                num = "8";
                break;
            case "六年级":
                num = "9";
                break;
            case "七年级":
                num = "1";
                break;
            case "八年级":
                num = "2";
                break;
            case "九年级":
                num = "3";
                break;
            case "高一":
                num = "10";
                break;
            case "高二":
                num = "11";
                break;
            case "高三":
                num = "12";
                break;
            case "专一":
                num = "13";
                break;
            case "专二":
                num = "14";
                break;
            case "专三":
                num = "15";
                break;
            default:
                num = "";
                break;
        }
        return num;
    }

    /**
     * 根据url返回文件名
     */
    public static String getHttpFileName(String urlStr) {
        // Returns the last "/"-separated segment. split drops trailing empty segments, so "x/dir/"
        // yields "dir", and a query stays attached, so "x/a.png?v=1" yields "a.png?v=1". A string
        // made only of slashes splits into an empty array, and the index then throws.
        String[] fullUrl = urlStr.split("/");
        return fullUrl[fullUrl.length - 1];
    }

    /**
     * 点击屏幕空白区域隐藏软键盘
     * <p/>
     * 判断点击事件是否在键盘所在View的坐标内，不在则隐藏键盘
     */

    public static void hideKeyboard(MotionEvent event, View v, Activity mActivity) {
        // Only an EditText can trigger hiding. Its box comes from its window location plus its
        // size, and a touch whose raw coordinates fall outside that box hides the keyboard for the
        // view's window token. Any exception is printed and swallowed.
        try {
            if (v != null) {
                if (v instanceof EditText) {
                    int[] l = {0, 0};
                    v.getLocationInWindow(l);
                    int left = l[0], top = l[1], right = left + v.getWidth(), bottom = top + v.getHeight();
                    if (event.getRawX() < left || event.getRawX() > right || event.getRawY() < top || event.getRawY() > bottom) {
                        // 点击的不是输入框区域，隐藏键盘
                        IBinder token = v.getWindowToken();
                        InputMethodManager ims = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
                        ims.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 友盟统计点击次数 自定义
     */
    public static void getCountByUmeng(Context ctx, String name) {
        // Passes name as the event id to MobclickAgent.onEvent, which records one occurrence per
        // call.
        MobclickAgent.onEvent(ctx, name);
    }

    public static String getErrorMsg(NetWorkException exception) {
        String msg = "";
        // Codes -1 to -4 get their own text; any other code leaves msg empty, so the generic
        // "加载失败" is returned.
        switch (exception.errorCode) {
            case -1:
                msg = "请求错误";
                break;
            case -2:
                msg = "网络加载失败";
                break;
            case -3:
                msg = "数据解析异常";
                break;
            case -4:
                msg = "网络连接超时";
                break;
        }
        if (StringUtils.isEmpty(msg))
            msg = "加载失败";
        return msg;
    }

    public static void setLunchRed(int resultMsgSize, Context ctx) {
    }

    public static String getCurEBookReadUnitName(Context ctx, String bookId) {
        String string = "";
        // Reading records are keyed as userId + "_" + bookId, so user 12 and book "b7" look up
        // "12_b7". A missing record or a DbException returns "".
        DbUtils dbUtils = DBUtil.init_COMMON_DB(ctx);
        try {
            int userId = AppContext.getStudentUserId();
            EBookReadingRecordBean bookReadingInfo = dbUtils.findById(EBookReadingRecordBean.class, userId + "_" + bookId);
            if (bookReadingInfo != null) {
                string = bookReadingInfo.getUnitName();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 判断gif图片数据在不在
     */
    public static boolean haveGifFromSD(String filePath) {
        // Returns false for any filePath.
        return false;
    }

    /**
     * 判断Cg主页面主题的zip包是否存在
     */
    public static boolean localZipCGResouce() {
        // The directory is created when missing, and false is returned. Otherwise true means it
        // lists exactly 32 entries, files and subdirectories alike; any other count or a null
        // listing returns false.
        File zipCg = new File(G.APP_ZIP + "cg/");
        if (!zipCg.exists()) {
            zipCg.mkdirs();
            return false;
        } else {
            File[] files = zipCg.listFiles();
            if (files == null) {
                return false;
            } else {
                return files.length == 32 ? true : false;
            }
        }
    }

    /**
     * 判断eye主题的zip包是否存在
     */
    public static boolean localZipEyeResouce() {
        // Creates the base directory when missing and returns false. Otherwise the result only
        // shows whether app-skin-release.apk exists directly inside it.
        File zipEye = new File(G.APP_ZIP);
        File zipEyeFile = new File(G.APP_ZIP + "app-skin-release.apk");
        if (!zipEye.exists()) {
            zipEye.mkdirs();
            return false;
        } else {
            if (!zipEyeFile.exists()) {
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Same as parseDate(long): milliseconds formatted with the shared yyyy-MM-dd formatter.
     */
    public static String parseDateTimeYMD(long currentTimeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        return formatDate(calendar.getTime());
    }


    public static String GetPaperRange(int ind) {
        // Any ind outside 2 to 6, including 0 and 1, keeps the starting value "苏少版".
        String range = "苏少版";
        switch (ind) {
            case 2:
                range = "人教版";
                break;
            case 3:
                range = "人音版";
                break;
            case 4:
                range = "人美版";
                break;
            case 5:
                range = "岭南版";
                break;
            case 6:
                range = "湘艺版";
                break;
        }
        return range;
    }

    /**
     * 当有不限时调用
     */
    public static String GetPaperRangeExtra(int ind) {
        // Adds 0 for "不限" and codes 8 and 9 to the GetPaperRange table, while 1, 7 and every other
        // unlisted value still give "苏少版".
        String range = "苏少版";
        switch (ind) {
            case 0:
                range = "不限";
                break;
            case 2:
                range = "人教版";
                break;
            case 3:
                range = "人音版";
                break;
            case 4:
                range = "人美版";
                break;
            case 5:
                range = "岭南版";
                break;
            case 6:
                range = "湘艺版";
                break;
            case 8:
                range = "鲁教版";
                break;
            case 9:
                range = "湘美版";
                break;
        }
        return range;
    }

    public static float getDifLumpAlpha(int volume) {
        // Volumes 2 to 7 give 0.55 + 0.05 × volume, so 4 gives 0.75; any other volume leaves alpha
        // at 0.
        float alpha = 0;
        switch (volume) {
            case 7:
                alpha = 0.9f;
                break;
            case 6:
                alpha = 0.85f;
                break;
            case 5:
                alpha = 0.8f;
                break;
            case 4:
                alpha = 0.75f;
                break;
            case 3:
                alpha = 0.7f;
                break;
            case 2:
                alpha = 0.65f;
                break;
        }
        return alpha;
    }

    /**
     * 获取年级
     */
    public static String getGradeByIndex(int ind) {
        // Indexes 1 to 15 name grades in plain order (1 is 一年级, 10 is 高一), 0 is "不限", and anything
        // else returns "".
        String range = "";
        switch (ind) {
            case 0:
                range = "不限";
                break;
            case 1:
                range = "一年级";
                break;
            case 2:
                range = "二年级";
                break;
            case 3:
                range = "三年级";
                break;
            case 4:
                range = "四年级";
                break;
            case 5:
                range = "五年级";
                break;
            case 6:
                range = "六年级";
                break;
            case 7:
                range = "七年级";
                break;
            case 8:
                range = "八年级";
                break;
            case 9:
                range = "九年级";
                break;
            case 10:
                range = "高一";
                break;
            case 11:
                range = "高二";
                break;
            case 12:
                range = "高三";
                break;
            case 13:
                range = "专一";
                break;
            case 14:
                range = "专二";
                break;
            case 15:
                range = "专三";
                break;
        }
        return range;
    }

    /**
     * 获取学期
     */
    public static String getSemesterByIndex(int ind) {
        // 0 is the whole school year, and 1 and 2 are the terms, matching the values
        // getIndexBySemester returns for 上学期 and 下学期; any other value gives "".
        String range = "";
        switch (ind) {
            case 0:
                range = "学年";
                break;
            case 1:
                range = "上学期";
                break;
            case 2:
                range = "下学期";
                break;
        }
        return range;
    }

    public static int getSpanCount(int spanCount) {
        // Maps a count into 3 to 7 by buckets: up to 3 gives 3, 4 to 6 gives 4, 7 to 9 gives 5, 10
        // to 15 gives 6, and above 15 gives 7. So 8 gives 5, and zero or negative counts give 3.
        int count = 3;
        if (spanCount <= 3) {
            count = 3;
        } else if (spanCount <= 6) {
            count = 4;
        } else if (spanCount <= 9) {
            count = 5;
        } else if (spanCount <= 15) {
            count = 6;
        } else {
            count = 7;
        }

        return count;
    }
}
