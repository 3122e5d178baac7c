/*
 * Declares an empty class with no fields or methods.
 */
package com.zalbenor.truck.register;

public class ResqustObject {

}
