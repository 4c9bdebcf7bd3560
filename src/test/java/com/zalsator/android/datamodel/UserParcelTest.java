/*
 * Round-trips User objects through an Android Parcel under Robolectric, once fully populated and
 * once with every nullable field null, and checks equality. It also checks that the NetworkResult
 * companion factories build the expected subclasses.
 */
package com.zalsator.android.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserParcelTest {

    /**
     * Writes, rewinds to position 0 so the creator reads from the start, and rebuilds; the parcel
     * is recycled in finally even if reading throws.
     */
    private static User roundTrip(User user) {
        Parcel parcel = Parcel.obtain();
        try {
            user.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return User.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void userTravelsThroughParcelUnchanged() {
        Location location = new Location("test");
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        // The last WebviewStage constant is used so the highest stage value is written and read
        // back.
        User full = new User(UserType.WEBVIEW, "Ann", 31, Gender.FEMALE, "gs://b/p.png",
                new ArrayList<>(Arrays.asList("a", "b")), "https://w/1", "https://w/2", true, location,
                7, true, true, true, WebviewStage.values()[WebviewStage.values().length - 1]);
        assertEquals(full, roundTrip(full));

        User nulls = new User(UserType.NONE, null, null, null, null, new ArrayList<>(), null, null,
                null, null, 0, false, false, false, WebviewStage.STAGE1);
        User backNulls = roundTrip(nulls);
        assertEquals(nulls, backNulls);
        // Checked directly as well as through equals, so null age and show rate come back as null
        // and not as a default number.
        assertNull(backNulls.getAge());
        assertNull(backNulls.getShowRate());
    }

    @Test
    public void networkResultFactories() {
        IllegalStateException error = new IllegalStateException("x");
        assertEquals(new NetworkResult.Success<>("d"), NetworkResult.Companion.success("d"));
        assertEquals(new NetworkResult.Failure<>(error), NetworkResult.Companion.failure(error));
        // loading(false, "p") must yield a Progress that keeps both the flag and the partial data.
        NetworkResult<String> progress = NetworkResult.Companion.loading(false, "p");
        assertTrue(progress instanceof NetworkResult.Progress);
        assertEquals(false, ((NetworkResult.Progress<String>) progress).getLoading());
        assertEquals("p", ((NetworkResult.Progress<String>) progress).getPartialData());
    }
}
