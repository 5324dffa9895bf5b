package com.SysaVik;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
