package com.zalbenor.truck.register;

/**
 * The same reply as register.assist.ResponseLongin, named in this package by its screens.
 */
public class ResponseLongin extends com.zalbenor.truck.register.assist.ResponseLongin {
}
