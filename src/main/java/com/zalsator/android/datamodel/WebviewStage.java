package com.zalsator.android.datamodel;

/**
 * Stage of the webview flow
 */
public enum WebviewStage {
    /**
     * Exactly two stages; their ordinals are 0 and 1.
     */
    STAGE1, STAGE2
}
