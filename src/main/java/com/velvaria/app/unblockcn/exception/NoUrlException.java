/*
 * Checked exception carrying no message or extra fields of its own.
 */
package com.velvaria.app.unblockcn.exception;

public class NoUrlException extends Exception {
}
