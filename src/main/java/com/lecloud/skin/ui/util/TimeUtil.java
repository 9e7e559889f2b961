/*
 * Formats seconds as clock text and epoch milliseconds as month-day time text.
 */
package com.lecloud.skin.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间工具类
 *
 */

public class TimeUtil {
	/**
	 * Shared buffer and Formatter, created lazily and reused by every formatDuration call.
	 */
	private static StringBuilder builder;
	private static Formatter formatter;

	/**
	 * 格式化时间：秒转换成00:00:00格式
	 * 
	 * @param time
	 *            秒数
	 */
	public static String formatDuration(int time) {

		initFormatter();
		int seconds = time % 60;
		int minutes = (time / 60) % 60;
		int hours = time / 3600;
		// The Formatter appends to this builder, so it is emptied first so earlier results don't
		// carry over.
		builder.setLength(0);
		// Hours appear only when nonzero and are not padded, e.g. 3725 gives "1:02:05" and 125
		// gives "02:05".
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes,
				seconds).toString() : formatter.format("%02d:%02d", minutes,
				seconds).toString();
	}

	public static String formatDate(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date curDate = new Date(time);
		return formatter.format(curDate);
	}

	private static void initFormatter() {
		if (builder == null) {
			builder = new StringBuilder();
			formatter = new Formatter(builder, Locale.getDefault());
		}
	}
}
