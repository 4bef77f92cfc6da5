package data;

import android.content.Context;

import java.io.File;

/** The files in the app's own storage that hold the downloaded lists. */
public class CacheFiles {
    private final File dir;

    public CacheFiles(Context context) {
        dir = context.getFilesDir();
    }

    public File getChannelsFile() {
        return new File(dir, "channels.json");
    }

    public File getVodFile() {
        return new File(dir, "vod.json");
    }

    public File getSeriesFile() {
        return new File(dir, "series.json");
    }
}
