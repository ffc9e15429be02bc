/*
 * Contract for receiving a LoginInfo through the loginInfoReady callback.
 */
package com.syveno.framework.login_service;

public interface ILoginListener {
	void loginInfoReady(LoginInfo loginInfo);	
}
