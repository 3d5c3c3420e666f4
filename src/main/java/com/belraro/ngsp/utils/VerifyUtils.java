package com.belraro.ngsp.utils;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyUtils {

	/**
	 * 验证手机号是否合法
	 *
	 * @param phone
	 *            手机号码
	 */
	public static final boolean isMobile(String phone) {
		// matches() needs the whole string to match. The pattern allows an optional "+digits"
		// prefix, then 11 digits starting with 1 and a second digit of 3 to 9.
		return isMatches(phone, "(\\+\\d+)?1[3-9]\\d{9}$");
	}


	/**
	 * 验证登录密码,数字或者字母
	 *
	 * @param password 为输入密码
	 */
	public static final boolean isPassword(String password) {
		return isMatches(password, "^[a-zA-Z0-9]+$");
	}

	/**
	 * 验证邮箱是否合法
	 *
	 * @param text
	 *            为输入邮箱
	 */
	public static final boolean isEmail(String text) {
		// Dots may join words before the @; the domain has two or three parts, hyphens allowed, and
		// ends in letters of either case.
		return isMatches(text, "\\w+(\\.\\w+)*@[\\w-]+(\\.[\\w-]+)?\\.[a-zA-Z]+");

	}

	/**
	 * 验证身份证号码是否合法
	 *
	 * @param text
	 *            为输入身份证号
	 */

	public static final boolean isCard(String text) {
		// 15 to 18 characters. The first is 1-9 and only the last may be a letter.
		return isMatches(text, "[1-9]\\d{13,16}[a-zA-Z0-9]{1}");
	}

	/**
	 * 密码为6-16个数字或字母组合
	 *
	 * @param pass 为输入密码
	 * @return
	 */
	public static final boolean isPassNumber(String pass) {
		// \w also allows underscore, unlike isPassword.
		return isMatches(pass, "^\\w{6,16}$");
	}


	/**
	 * 验证输入的格式是否正确
	 *
	 * @param text
	 *            输入框文本
	 * @param regular
	 *            规则
	 * @return
	 */
	private static boolean isMatches(String text, String regular) {
		// 不记录输入文本, 其中可能有密码
		Log.e("规则", "................" + regular);
		Pattern p = Pattern.compile(regular);
		// A null text throws NullPointerException.
		Matcher m = p.matcher(text);
		return m.matches();
	}
}
