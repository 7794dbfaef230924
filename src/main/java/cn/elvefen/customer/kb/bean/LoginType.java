/*
 * Lists the sign-in methods, each with a code string used on the wire and a Chinese display label,
 * and maps an incoming code back to its constant.
 */
package cn.elvefen.customer.kb.bean;

import android.support.annotation.NonNull;

/**
 * 登录方式
 */
public enum LoginType {
	MOBILE("mobile", "手机号"),
	QQ("qq", "QQ"),
	WEIXIN("weixin", "微信"),
	SINA_WEIBO("sina_weibo", "新浪微博"),
	UNKNOWN("unknown", "未知");

	private String code;
	private String desc;

	private LoginType(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	@NonNull
	public static LoginType parse(@NonNull final String code) {
		LoginType[] loginTypes = LoginType.values();
		for (LoginType loginType : loginTypes) {
			if (loginType.getCode().equalsIgnoreCase(code)) {
				return loginType;
			}
		}

		return LoginType.UNKNOWN;
	}
}
