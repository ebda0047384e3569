/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.quarerio.laomoney.android.model;

public class RegisterInfo {
}
