package com.zalsator.android.datamodel;

/**
 * Ordinals follow declaration order, so reordering changes ordinal() values.
 */
public enum Gender {
    NONE,
    MALE,
    FEMALE
}
