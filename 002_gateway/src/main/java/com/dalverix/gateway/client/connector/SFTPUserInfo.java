/*
 * Supplies the configured password to JSch and counts password prompts: promptPassword agrees
 * twice and then refuses, and SFTPConnector.connect reads that count to tell an authentication
 * failure from other connect errors. Yes/no and passphrase prompts are always accepted.
 */
package com.dalverix.gateway.client.connector;

import com.jcraft.jsch.UserInfo;

class SFTPUserInfo implements UserInfo {
	private String passwd;
	private int retryPwd = 0;
	
	public void setPassword(String passwd) {
		this.passwd = passwd;
	}

	@Override
	public String getPassword() {
		return passwd;
	}

	@Override
	public boolean promptPassword(String message) {
		
		if(retryPwd < 2){
			retryPwd++;
			return true;
		}else{
			return false;
		}
	}

	public int getRetryPwd(){
		return retryPwd;
	}
	
	@Override
	public String getPassphrase() {
		return null;
	}

	@Override
	public boolean promptPassphrase(String message) {
		return true;
	}

	@Override
	public void showMessage(String message) {
	}

	@Override
	public boolean promptYesNo(String str) {
		return true;
	}
}
