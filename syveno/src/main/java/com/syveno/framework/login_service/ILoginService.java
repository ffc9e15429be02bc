/*
 * Service contract that exposes the current LoginInfo and extends ILU.
 */
package com.syveno.framework.login_service;

import com.syveno.framework.ILU;

public interface ILoginService extends ILU {
	LoginInfo getLoginInfo();
}
