package com.syveno.framework.login_service;

/**
 * The information of a login, handed to the login listeners.
 */
public class LoginInfo {
}
