/*
 * Declares an empty public class Parser with no members.
 */
package com.zalbenor.truck.register;

public class Parser {
}
