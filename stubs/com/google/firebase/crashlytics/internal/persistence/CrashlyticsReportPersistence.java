// Stand-in for Crashlytics' CrashlyticsReportPersistence (Crashlytics is not served): the three report folders.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CrashlyticsReportPersistence {
    public final File priorityReportsDirectory;
    public final File nativeReportsDirectory;
    public final File reportsDirectory;

    /**
     * Takes the three folders as given and creates none of them, unlike the Crashlytics class,
     * which sets up its own folders.
     */
    public CrashlyticsReportPersistence(File priorityReportsDirectory, File nativeReportsDirectory, File reportsDirectory) {
        this.priorityReportsDirectory = priorityReportsDirectory;
        this.nativeReportsDirectory = nativeReportsDirectory;
        this.reportsDirectory = reportsDirectory;
    }

    public static List<File> getFilesInDirectory(File directory, FilenameFilter filter) {
        File[] files = directory.listFiles(filter);
        return files != null ? Arrays.asList(files) : Collections.emptyList();
    }

    @SafeVarargs
    public static List<File> combineReportFiles(List<File>... reports) {
        List<File> all = new ArrayList<>();
        for (List<File> files : reports) {
            all.addAll(files);
        }
        return all;
    }
}
