package app.imagecrop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseStorageRequestHandler extends RequestHandler {

    @Override
    public final RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        Intrinsics.checkNotNullParameter(request, "request");

        // Get firebase storage reference
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        // The location must be a gs, https or http URI of this storage's bucket, or this throws
        // IllegalArgumentException.
        StorageReference ref = firebaseStorage.getReferenceFromUrl(request.uri.toString());
        Uri uri = request.uri;

        Task<StreamDownloadTask.TaskSnapshot> streamTask = ref.getStream();
        // Tasks.await blocks the calling thread until the task completes and must not run on the
        // main thread. The stream is closed once the bitmap is decoded or decoding fails.
        try (InputStream inputStream = Tasks.await(streamTask).getStream()) {
            Intrinsics.checkNotNullExpressionValue(inputStream, "await(mStreamTask).stream");

            Log.i("FireBaseRequestHandler", "Loaded " + uri.getPath());

            var bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream returns null for undecodable data; that becomes a NullPointerException
            // here.
            Objects.requireNonNull(bitmap, "bitmap == null");

            return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.NETWORK);
        } catch (ExecutionException e) {
            throw new IOException();
        } catch (InterruptedException e) {
            throw new IOException();
        }
    }

    @Override
    public final boolean canHandleRequest(Request data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Only gs URIs are claimed here, although load also parses http and https locations.
        return Intrinsics.areEqual("gs", data.uri.getScheme());
    }
}
