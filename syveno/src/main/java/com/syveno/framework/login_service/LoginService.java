/*
 * Service whose start and stop steps do nothing; getLoginInfo returns the public mLoginInfo field,
 * which is null until something assigns it.
 */
package com.syveno.framework.login_service;

import com.syveno.framework.lu.AService;

public class LoginService extends AService implements ILoginService {
	public LoginService() {
		mLoginInfo = null;

	}
	
	@Override
	public void startService() {
	}

	@Override
	public void stopService() {
	}

	@Override
	public LoginInfo getLoginInfo() {
		return mLoginInfo;
	}	

	public LoginInfo mLoginInfo;

}
