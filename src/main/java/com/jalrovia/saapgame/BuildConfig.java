package com.jalrovia.saapgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
