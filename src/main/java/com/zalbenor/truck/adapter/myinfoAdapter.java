package com.zalbenor.truck.adapter;

/**
 * Named by AccountOwnerActivity's unused field only.
 */
public class myinfoAdapter {
}
