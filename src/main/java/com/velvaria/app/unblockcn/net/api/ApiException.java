/*
 * Declares an empty checked exception type with no fields of its own.
 */
package com.velvaria.app.unblockcn.net.api;

public class ApiException extends Exception{
}
