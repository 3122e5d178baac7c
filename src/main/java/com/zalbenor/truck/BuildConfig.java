package com.zalbenor.truck;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
