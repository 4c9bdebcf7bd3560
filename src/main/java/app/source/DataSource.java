package app.source;

import com.google.android.exoplayer2.upstream.DataSource.Factory;

/**
 * Implementations expose one factory method, createDataSource, returning an ExoPlayer DataSource.
 */
public interface DataSource extends Factory {

    com.google.android.exoplayer2.upstream.DataSource createDataSource();

}
