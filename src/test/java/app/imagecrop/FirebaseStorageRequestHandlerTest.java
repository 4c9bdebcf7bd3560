package app.imagecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import com.google.firebase.storage.FirebaseStorage;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** gs:// images (a stored profile photo), loaded by Picasso through FirebaseStorageRequestHandler. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseStorageRequestHandlerTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @After
    public void clearStorage() {
        System.clearProperty(FirebaseStorage.DIR_PROPERTY);
    }

    /** The files this process holds open, from Linux's /proc/self/fd. */
    private static Set<Path> openFiles() throws IOException {
        Set<Path> open = new HashSet<>();
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // Each entry under /proc/self/fd is a symbolic link, and its target is the
                    // path of the file that descriptor has open.
                    open.add(Files.readSymbolicLink(fd));
                } catch (IOException closedMeanwhile) {
                    // The directory's own descriptor, or one closed while listing.
                }
            }
        }
        return open;
    }

    @Test
    public void loadsTheStoredImageAndClosesItsStream() throws Exception {
        File image = new File(storage.newFolder("bucket"), "p.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4×4 bitmap, so a width of 4 after loading shows the PNG was decoded and not
            // replaced by some other image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The URL's bucket and path below match the "bucket" folder and "p.png" file created under
        // this root.
        System.setProperty(FirebaseStorage.DIR_PROPERTY, storage.getRoot().getPath());

        // Picasso loads off the main thread, through the handler DarkRedApp registered.
        Bitmap loaded = Executors.newSingleThreadExecutor()
                .submit(() -> Picasso.get().load("gs://bucket/p.png").get()).get();
        assertEquals(4, loaded.getWidth());
        // The canonical path is compared because descriptor links point at resolved real paths,
        // which can differ from the temporary folder's path as given.
        assertFalse(openFiles().contains(image.getCanonicalFile().toPath()));
    }
}
