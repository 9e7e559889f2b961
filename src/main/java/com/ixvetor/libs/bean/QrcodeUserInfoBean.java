/*
 * QR payload carrying a string account alongside the inherited action tag.
 */
package com.ixvetor.libs.bean;

public class QrcodeUserInfoBean extends QrcodeBaseBean {
	private String mobAccount;

	public String getMobAccount() {
		return mobAccount;
	}

	public void setMobAccount(String mobAccount) {
		this.mobAccount = mobAccount;
	}
}
