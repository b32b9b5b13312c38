/*
 * Declares an empty class with no fields or methods.
 */
package com.valletro.common.util.listener;

public class Listeners {

}
