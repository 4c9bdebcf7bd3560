/*
 * Holds one user's profile, webview and rating state and flattens it into an Android Parcel for
 * passing between components. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in that same order, so any added, removed or reordered
 * field must change both sides together. Enums travel as their constant names.
 */
package com.zalsator.android.datamodel

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class User (
        var type: UserType = UserType.NONE,
        var name: String? = "",
        var age: Int? = 0,
        var gender: Gender? = Gender.NONE,
        var profileUrl: String? = null,
        var tags: MutableList<String> = ArrayList(),
        var webviewUrl: String? = null,
        var webviewUrl2: String? = null,
        var showRate: Boolean? = false,
        var location: Location? = null,
        var swipeCount: Int = 0,
        var rateShown: Boolean = false,
        var webviewLocked: Boolean = false,
        var nativeOOP: Boolean = false,
        var stage: WebviewStage = WebviewStage.STAGE1
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values are written after a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reader rebuilds this with valueOf, which throws if the name is not a UserType
        // constant.
        out.writeString(type.name)
        out.writeString(name)
        age?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        gender?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        out.writeString(profileUrl)
        // The reader forces the list to non-null with !!, so a null list on the reading side would
        // throw.
        out.writeStringList(tags)
        out.writeString(webviewUrl)
        out.writeString(webviewUrl2)
        showRate?.let {
            out.writeInt(1)
            // For example, showRate = true writes 1 then 1, false writes 1 then 0, and null writes
            // a single 0.
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        out.writeParcelable(location, flags)
        out.writeInt(swipeCount)
        out.writeInt(if (rateShown) 1 else 0)
        out.writeInt(if (webviewLocked) 1 else 0)
        out.writeInt(if (nativeOOP) 1 else 0)
        out.writeString(stage.name)
    }

    class Creator : Parcelable.Creator<User> {
        /**
         * Each read consumes the next value, so the arguments must follow the write order. For
         * age, the first readInt is the flag, and the second runs only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): User = User(
                UserType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(User::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                WebviewStage.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
