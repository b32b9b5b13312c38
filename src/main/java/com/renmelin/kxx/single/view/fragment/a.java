/*
 * Declares an empty public class with no fields or methods.
 */
package com.renmelin.kxx.single.view.fragment;

public class a {
}
