package com.example.mumusic;

/** 自动生成的帮助类，用于检查编译配置 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
