/*
 * Base bean for scanned QR payloads, holding the scan action tag that subclasses extend with their
 * own fields.
 */
package com.ixvetor.libs.bean;

/**
 * <p>此对象包含二维码所需的所有可能性字段</p>
 */
public class QrcodeBaseBean {
	/**
	 * 扫码的标识
	 */
	private int actionTag;

	private int mobAccount;

	public int getActionTag() {
		return actionTag;
	}

	public void setActionTag(int actionTag) {
		this.actionTag = actionTag;
	}
}
