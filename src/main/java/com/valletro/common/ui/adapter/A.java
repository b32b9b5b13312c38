/*
 * Empty public class with no fields or methods.
 */
package com.valletro.common.ui.adapter;

public class A {
}
