/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.zalbenor.truck.networkbee;

public class MessageContent {

}
