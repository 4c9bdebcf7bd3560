/*
 * Calls the merged dispatcher classes directly, each built from a target object and an integer
 * kind that selects which library callback body runs. The cases cover a gzip JSON upload against a
 * MockWebServer, grouping and dropped-event reporting over SQLite cursors, and committing keyboard
 * content into a view. They also cover activating remote config, removing a sent crash report's
 * session files, an activity-result picker, player listener fan-out and request tracker cleanup.
 * Each assertion checks only a visible effect: a return value, a recorded callback, a file on disk
 * or a field of the target.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.profile2.CallbackDispatcher;
import app.wrapper.dispatch.HttpBackend;
import app.wrapper.dispatch.MultiCallback;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import persistence.EventStore;
import player.PlayerImpl;
import requests.RequestRegistry;
import requests.RequestTracker;

/** The library callbacks merged into the shared dispatchers, each called directly. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallbacksTest {
    /**
     * A fresh folder per test holds the crash report directories and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadSendsGzipJsonAndReadsWaitRedirectAndError() throws Exception {
        // The three queued responses are served in order, one to each apply call below.
        MockWebServer server = new MockWebServer();
        // The wait arrives as a JSON string and must come back as the long 1500.
        server.enqueue(new MockResponse().setBody("{\"nextRequestWaitMillis\":\"1500\"}"));
        // The Location header must surface as redirectUrl on the 302 response.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "http://127.0.0.1:9/moved"));
        // This body names a wait of 99, but the 500 response is expected to report 0.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"nextRequestWaitMillis\":\"99\"}"));
        server.start();
        try {
            // Kind 0 makes apply send an HttpBackend.Request and return an HttpBackend.Response.
            MultiCallback upload = new MultiCallback(new HttpBackend(new JsonDataEncoderBuilder().build(), 5000), 0);
            URL url = server.url("/log").url();
            List<String> body = Arrays.asList("event-1", "event-2");

            // The api key on the request becomes the X-Goog-Api-Key header checked below.
            HttpBackend.Response ok = (HttpBackend.Response) upload.apply(new HttpBackend.Request(url, body, "key-1"));
            assertEquals(200, ok.code);
            assertEquals(1500L, ok.waitMillis);
            assertNull(ok.redirectUrl);
            RecordedRequest sent = server.takeRequest();
            assertEquals("POST", sent.getMethod());
            assertEquals("gzip", sent.getHeader("Content-Encoding"));
            assertEquals("key-1", sent.getHeader("X-Goog-Api-Key"));
            // The body is gzip-compressed and decodes to the list as a JSON array of strings.
            assertEquals("[\"event-1\",\"event-2\"]", gunzip(sent.getBody().inputStream()));

            // A null api key sends no X-Goog-Api-Key header at all.
            HttpBackend.Response moved = (HttpBackend.Response) upload.apply(new HttpBackend.Request(url, body, null));
            assertEquals(302, moved.code);
            assertEquals(new URL("http://127.0.0.1:9/moved"), moved.redirectUrl);
            assertNull(server.takeRequest().getHeader("X-Goog-Api-Key"));

            HttpBackend.Response failed = (HttpBackend.Response) upload.apply(new HttpBackend.Request(url, body, null));
            assertEquals(500, failed.code);
            assertEquals(0L, failed.waitMillis);
        } finally {
            // Shutdown sits in finally, so a failed assertion does not leave the server running.
            server.shutdown();
        }
    }

    @Test
    public void metadataRowsAreGroupedByEvent() {
        // create(null) gives an in-memory database that lives only until close.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER, name TEXT, value TEXT)");
        db.execSQL("INSERT INTO event_metadata VALUES (1, 'os', 'android'), (1, 'sdk', '35'), (2, 'os', 'android')");
        Map<Long, Set<EventStore.Entry>> metadata = new HashMap<>();
        // Rows are read in insertion order; kind 1 folds each row into the map under its event_id
        // and returns null.
        try (Cursor cursor = db.rawQuery("SELECT event_id, name, value FROM event_metadata ORDER BY rowid", null)) {
            assertNull(new MultiCallback(metadata, 1).apply(cursor));
        }
        // Two keys for two distinct event ids: event 1's two rows share one set, and event 2's
        // single row has its own.
        assertEquals(new TreeSet<>(Arrays.asList(1L, 2L)), new TreeSet<>(metadata.keySet()));
        Set<String> first = new TreeSet<>();
        for (EventStore.Entry entry : metadata.get(1L)) first.add(entry.key + "=" + entry.value);
        assertEquals(new TreeSet<>(Arrays.asList("os=android", "sdk=35")), first);
        assertEquals(1, metadata.get(2L).size());
        db.close();
    }

    @Test
    public void expiredRowsAreReportedAsTooOld() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (log_source TEXT)");
        db.execSQL("INSERT INTO events VALUES ('log_a'), ('log_a'), ('log_b')");
        List<String> dropped = new ArrayList<>();
        // Only recordLogEventDropped records anything; the other two methods do nothing here.
        ClientHealthMetricsStore store = new ClientHealthMetricsStore() {
            @Override
            public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
                dropped.add(count + " " + reason + " " + logSource);
            }

            @Override
            public void resetClientMetrics() {
            }

            @Override
            public ClientMetrics loadClientMetrics() {
                return null;
            }
        };
        // One row per log source, sorted, each with its row count first.
        Cursor cursor = db.rawQuery("SELECT COUNT(*), log_source FROM events GROUP BY log_source ORDER BY log_source", null);
        // Kind 0 reports each row's count and source as dropped with reason MESSAGE_TOO_OLD, in
        // cursor order.
        assertNull(new CallbackDispatcher(store, 0).apply(cursor));
        assertEquals(Arrays.asList("2 MESSAGE_TOO_OLD log_a", "1 MESSAGE_TOO_OLD log_b"), dropped);
        // The dispatcher leaves the cursor open; closing it is up to the caller.
        assertFalse(cursor.isClosed());
        cursor.close();
        db.close();
    }

    @Test
    public void keyboardContentIsCommittedIntoTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<ContentInfoCompat> received = new ArrayList<>();
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        Uri content = Uri.parse("content://media/external/images/7");
        Uri link = Uri.parse("https://example.org/gif/7");
        // The content Uri, a gif description and a link Uri, as a keyboard sends them.
        InputContentInfoCompat info = new InputContentInfoCompat(content, new ClipDescription("gif", new String[]{"image/gif"}), link);
        Bundle extras = new Bundle();
        extras.putString("from", "keyboard");

        // Kind 0 turns the commit into a ContentInfoCompat for the view's listener and answers
        // true.
        assertTrue(new CallbackDispatcher(view, 0).onCommitContent(info, 1, extras));

        ContentInfoCompat payload = received.get(0);
        // The payload is marked as coming from the input method and carries the clip Uri, the link
        // and the extras.
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals(content, payload.getClip().getItemAt(0).getUri());
        assertEquals(link, payload.getLinkUri());
        assertEquals("keyboard", payload.getExtras().getString("from"));
        // The extras also gain the INPUT_CONTENT_INFO entry alongside the caller's own key.
        assertTrue(payload.getExtras().containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The caller's bundle is copied, not written into.
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }

    @Test
    public void activatedConfigsClearTheFetchedCacheAndReplaceExperiments() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getInstance returns a shared object, so its fields are swapped in here and reset in
        // finally for other tests.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        ConfigCacheClient fetched = new ConfigCacheClient(new ConfigStorageClient(context, "frc_fetch.json"));
        // A non-null cached container lets the test see it cleared later.
        fetched.cachedContainerTask = Tasks.forResult(new ConfigContainer(new JSONArray()));
        config.fetchedConfigsCache = fetched;
        config.firebaseAbt = new FirebaseABTesting();
        try {
            // An empty fetch file on disk; its removal shows the cache was cleared.
            context.openFileOutput("frc_fetch.json", Context.MODE_PRIVATE).close();
            ActionDispatcher activated = new ActionDispatcher(config, 0);

            // A failed activation task answers false and leaves the fetched file in place.
            assertFalse(activated.then(Tasks.forException(new Exception("not written"))));
            assertTrue(context.getFileStreamPath("frc_fetch.json").exists());

            JSONArray experiments = new JSONArray("[{\"experimentId\":\"exp_1\",\"variantId\":\"b\"}]");
            // A successful one answers true, empties the cached container, deletes the file and
            // hands the container's experiment list to FirebaseABTesting.
            assertTrue(activated.then(Tasks.forResult(new ConfigContainer(experiments))));
            assertNull(fetched.cachedContainerTask.getResult());
            assertFalse(context.getFileStreamPath("frc_fetch.json").exists());
            // The experiment's id and variant arrive unchanged as map entries.
            assertEquals("exp_1", config.firebaseAbt.experiments.get(0).get("experimentId"));
            assertEquals("b", config.firebaseAbt.experiments.get(0).get("variantId"));
        } finally {
            config.fetchedConfigsCache = null;
            config.firebaseAbt = null;
        }
    }

    @Test
    public void enqueuedCrashReportDeletesItsSessionFilesAndNativeComponentIsKept() throws Exception {
        File priority = folder.newFolder("priority-reports");
        File nativeReports = folder.newFolder("native-reports");
        File reports = folder.newFolder("reports");
        // Each of the three report directories holds one file of session s1.
        File[] session = {new File(priority, "s1_report"), new File(nativeReports, "s1_native"), new File(reports, "s1_report")};
        // A file of another session, which must survive the cleanup.
        File other = new File(reports, "s2_report");
        for (File file : session) assertTrue(file.createNewFile());
        assertTrue(other.createNewFile());
        // Kind 10 acts on the result of sending a crash report.
        ActionDispatcher sent = new ActionDispatcher(
                new SessionReportingCoordinator(new CrashlyticsReportPersistence(priority, nativeReports, reports)), 10);

        // A failed send answers false and deletes nothing.
        assertFalse(sent.then(Tasks.forException(new Exception("offline"))));
        for (File file : session) assertTrue(file.exists());

        // A sent report for s1 answers true and removes s1's files from all three directories,
        // leaving s2's.
        assertTrue(sent.then(Tasks.forResult(new CrashlyticsReportWithSessionId("s1"))));
        for (File file : session) assertFalse(file.exists());
        assertTrue(other.exists());

        CrashlyticsNativeComponentDeferredProxy proxy = new CrashlyticsNativeComponentDeferredProxy();
        CrashlyticsNativeComponent component = new CrashlyticsNativeComponent() {
        };
        // Kind 0 takes the provider's component and stores it in the proxy's
        // availableNativeComponent.
        new CallbackDispatcher(proxy, 0).handle(() -> component);
        assertSame(component, proxy.availableNativeComponent.get());
    }

    @Test
    public void pickedUriFallsBackWhenMissingAndOtherCodesCancel() {
        List<String> events = new ArrayList<>();
        Uri fallback = Uri.parse("content://picker/camera-photo");
        // The host calls onSuccess with a picked Uri or calls onCancel; fallback is the Uri used
        // when a successful result has no data.
        PickerHost host = new PickerHost(new PickerHost.Callback() {
            @Override
            public void onSuccess(Uri uri) {
                events.add("picked " + uri);
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        }, fallback);
        // Kind 1 routes activity results to the host.
        ActionDispatcher picker = new ActionDispatcher(host, 1);

        // RESULT_OK with data reports that Uri.
        picker.onActivityResult(new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/7"))));
        // RESULT_OK without an intent reports the fallback instead.
        picker.onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        // Any other code, here RESULT_FIRST_USER, cancels.
        picker.onActivityResult(new ActivityResult(Activity.RESULT_FIRST_USER, null));

        assertEquals(Arrays.asList("picked content://picker/7", "picked " + fallback, "cancel"), events);
    }

    @Test
    public void playerEventsReachTheirListeners() {
        List<Object> seen = new ArrayList<>();
        // Each override records its argument, so the list shows which callback each dispatcher
        // reached and in what order.
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onCues(List<Cue> cues) {
                seen.add(cues);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                seen.add(videoSize);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                seen.add(mediaMetadata);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                seen.add(deviceInfo);
            }
        };
        List<Cue> cues = Arrays.asList(new Cue.Builder().setText("hello").build());
        VideoSize size = new VideoSize(640, 360);
        PlayerImpl player = new PlayerImpl();
        player.mediaMetadata = new MediaMetadata.Builder().setTitle("clip").build();
        DeviceInfo device = new DeviceInfo(DeviceInfo.PLAYBACK_TYPE_LOCAL, 0, 15);
        // Each dispatcher carries one value, and its kind picks the listener method: cues, video
        // size, the player's media metadata and device info.
        new ActionDispatcher(cues, 5).invoke(listener);
        new MultiCallback(size, 3).invoke(listener);
        // This one wraps a component listener of the player and delivers the player's
        // mediaMetadata field.
        new MultiCallback(new PlayerImpl.ComponentListener(player), 2).invoke(listener);
        new CallbackDispatcher(device, 5).invoke(listener);
        assertEquals(Arrays.asList(cues, size, player.mediaMetadata, device), seen);

        // An EventTime with realtime 5 and empty timelines; kind 0 of MultiCallback hands it to
        // onPlayerReleased.
        AnalyticsListener.EventTime eventTime = new AnalyticsListener.EventTime(
                5L, Timeline.EMPTY, 0, null, 0L, Timeline.EMPTY, 0, null, 0L, 0L);
        List<AnalyticsListener.EventTime> released = new ArrayList<>();
        new MultiCallback(eventTime, 0).invoke(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime time) {
                released.add(time);
            }
        });
        assertEquals(Arrays.asList(eventTime), released);
    }

    @Test
    public void trackedRequestLeavesTheRegistryEvenWhenDeliveryFails() {
        // The tracker is registered first, so its removal can be observed after delivery fails.
        RequestTracker tracker = new RequestTracker();
        RequestRegistry.instance.add(tracker);
        MultiCallback delivery = new MultiCallback(tracker, 0);
        try {
            // The sink throws with the result's token, so the message shows the result reached it.
            delivery.deliverResult((tasks.ResultSink<Object>) value -> {
                throw new IllegalStateException("sink closed: " + value);
            }, new RequestTracker.Result("token-1"));
            org.junit.Assert.fail("the sink's failure must reach the caller");
        } catch (IllegalStateException expected) {
            assertEquals("sink closed: token-1", expected.getMessage());
        }
        // Removal from the registry happens even though delivery threw.
        assertFalse(RequestRegistry.instance.trackers.contains(tracker));
    }

    /**
     * Decompresses the whole stream and decodes it as UTF-8; the loop ends when read returns -1 at
     * the end of the stream.
     */
    private static String gunzip(InputStream in) throws Exception {
        try (InputStream gzip = new GZIPInputStream(in)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            for (int n; (n = gzip.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
