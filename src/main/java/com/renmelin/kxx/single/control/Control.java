/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.renmelin.kxx.single.control;

public class Control {
}
