package com.torrano.AutoRingtoneChangerAD1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
