/*
 * Small text helpers: empty checks, trimmed input, number and money formatting, building image
 * addresses and formatting server times.
 */
package com.quasanex.utils;

import android.widget.TextView;

import com.quasanex.base.ConfigUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " is empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(TextView view) {
        // A null view counts as empty here, but getEditText dereferences its view directly.
        return view == null || isEmpty(view.getText().toString());
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 控件中去掉首尾空格的文字
     */
    public static String getEditText(TextView view) {
        return view.getText().toString().trim();
    }

    public static String nullStrToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 数字文字转为 float，空或不是数字时为 0
     */
    public static float toFloat(String value) {
        try {
            // Blank text and non-numbers both give 0, so "abc" gives 0 and "3.5" gives 3.5. A 0
            // result cannot tell a bad value from a real zero.
            return isEmpty(value) ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 金额保留两位小数
     */
    public static String formatMoney(float money) {
        // The fixed locale keeps the decimal point a dot; 3.456 becomes "3.46".
        return String.format(Locale.CHINA, "%.2f", money);
    }

    /**
     * 图片地址：完整的http(s)地址原样返回，相对路径拼在服务器地址后面
     */
    public static String getImgUrl(String path) {
        if (isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // One leading slash is dropped before joining, so "/upload/a.jpg" becomes ServerBase +
        // "upload/a.jpg".
        return ConfigUtils.ServerBase + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * 服务器时间（秒或毫秒时间戳，或 yyyy-MM-dd HH:mm:ss）转为 yyyy-MM-dd HH:mm
     */
    public static String convertDateWithMin(String time) {
        if (isEmpty(time)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String text = time.trim();
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            // More than ten digits is read as milliseconds, otherwise as seconds. For example,
            // 1500000000 (ten digits) is multiplied by 1000.
            return format.format(new Date(text.length() > 10 ? value : value * 1000));
        }
        try {
            // Parsing and re-formatting drops the seconds from yyyy-MM-dd HH:mm:ss. Text the
            // pattern cannot parse is returned unchanged.
            return format.format(format.parse(text));
        } catch (ParseException e) {
            return text;
        }
    }
}
