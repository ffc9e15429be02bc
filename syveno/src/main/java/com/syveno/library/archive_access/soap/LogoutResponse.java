/*
 * Empty result type returned by the logout operation; it holds no data.
 */
package com.syveno.library.archive_access.soap;

public class LogoutResponse {
}
