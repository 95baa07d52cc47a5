/*
 * Declares an empty class with no fields or methods.
 */
package com.caldevex.bean;

public class StrTestBean {
}
