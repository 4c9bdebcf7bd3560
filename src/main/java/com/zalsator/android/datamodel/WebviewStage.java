package com.zalsator.android.datamodel;

/**
 * Stage of the webview flow
 */
public enum WebviewStage {
    STAGE1, STAGE2
}
