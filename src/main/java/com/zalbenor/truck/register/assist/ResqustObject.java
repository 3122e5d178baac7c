/*
 * Empty class with no fields or methods.
 */
package com.zalbenor.truck.register.assist;

public class ResqustObject {
}
