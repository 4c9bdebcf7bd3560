/*
 * Gender values, with NONE as a separate member beside MALE and FEMALE.
 */
package com.zalsator.android.datamodel;

public enum Gender {
    NONE,
    MALE,
    FEMALE
}
