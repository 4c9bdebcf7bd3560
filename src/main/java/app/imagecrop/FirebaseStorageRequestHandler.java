package app.imagecrop;

import aa.c_2;
import aa.r_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import ba.e_2;

import com.google.android.gms.tasks.Tasks;

import ic.t_2;
import ic.w_2;
import ic.y_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import v5.h_2;

import y.d_2;

public final class FirebaseStorageRequestHandler extends y_2 {

    @Override
    public final y_2.a_2 f(w_2 request, int networkPolicy) throws IOException {
        d_2.m(request, "request");

        // Get firebase storage reference
        g8.d_2 app = g8.d_2.c();
        app.a();
        String bucket = app.c.f;
        c_2 firebaseStorage;
        if (bucket == null) {
            firebaseStorage = c_2.a(app, null);
        } else {
            try {
                app.a();
                firebaseStorage = c_2.a(app, e_2.c("gs://" + app.c.f));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                // Parse failures surface as unchecked IllegalArgumentException, not IOException.
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }

        String location = request.c.toString();
        // An empty location is rejected before any scheme check or parsing.
        h_2.b(!TextUtils.isEmpty(location), "location must not be null or empty");
        String lowerCaseLocation = location.toLowerCase();
        // Only gs, https and http locations pass; the prefix check is case-insensitive.
        if (!lowerCaseLocation.startsWith("gs://") && !lowerCaseLocation.startsWith("https://")
                && !lowerCaseLocation.startsWith("http://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        Uri uri;
        aa.h_2 ref;
        try {
            uri = e_2.c(location);
            if (uri == null) {
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            String bucketName = firebaseStorage.d;
            // An empty bucket name accepts any authority; otherwise the URI authority must match
            // it, ignoring case.
            h_2.b(TextUtils.isEmpty(bucketName) || uri.getAuthority().equalsIgnoreCase(bucketName),
                    "The supplied bucketname does not match the storage bucket of the current instance.");
            ref = new aa.h_2(uri, firebaseStorage);
        } catch (UnsupportedEncodingException e) {
            Log.e("FirebaseStorage", "Unable to parse location:" + location, e);
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }

        r_2 streamTask = new r_2(ref);
        if (streamTask.D(2)) {
            streamTask.E();
        }
        try {
            // Tasks.await blocks the calling thread until the task completes and must not run on
            // the main thread.
            Tasks.await(streamTask);
            BufferedInputStream inputStream = streamTask.r;
            d_2.l(inputStream, "await(mStreamTask).stream");

            Log.i("FireBaseRequestHandler", "Loaded " + uri.getPath());

            var bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream returns null for undecodable data; that becomes a NullPointerException
            // here.
            Objects.requireNonNull(bitmap, "bitmap == null");

            return new y_2.a_2(bitmap, null, t_2.d_2.NETWORK, 0);
        } catch (ExecutionException e) {
            throw new IOException();
        } catch (InterruptedException e) {
            throw new IOException();
        }
    }

    @Override
    public final boolean c(w_2 data) {
        d_2.m(data, "data");
        // Only gs URIs are claimed here, although f also parses http and https locations.
        return d_2.g("gs", data.c.getScheme());
    }
}
