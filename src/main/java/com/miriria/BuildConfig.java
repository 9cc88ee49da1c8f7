package com.miriria;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
