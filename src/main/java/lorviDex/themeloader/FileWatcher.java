/*
 * Polls a theme file's modification time on a TimeoutManager and calls theme.reload with this
 * watcher whenever that time differs from the recorded stamp. start does nothing if the source is
 * missing when it is called, and stop and isActive just pass through to the timer. The log
 * callbacks are all empty, so messages sent back during a reload are ignored.
 */
package lorviDex.themeloader;

import lorviDex.timeout.TimeoutManager;
import lorviDex.theme.Theme;
import lorviDex.files.FileStamp;
import lorviDex.logging.LogListener;
import lorviDex.themefiles.ThemeFile;

import java.io.File;

/**
 * Watches theme files for changes.
 */
public final class FileWatcher implements ThemeWatcher, LogListener {
    final ThemeFile source;
    final Theme theme;
    final TimeoutManager pool;

    public FileWatcher(ThemeFile source, Theme theme)
    {
        pool = new TimeoutManager(500, 500);
        this.source = source;
        this.theme = theme;
    }

    @Override
    public final void start() {
        final File file = source.file;

        if (source.isMissing()) {
            return;
        }

        final FileStamp stamp = new FileStamp(file);

        pool.listener = () -> {
            int prev_result;

            // A deleted file resets the stamp to 0, so when the file reappears, any nonzero
            // modification time counts as a change and triggers a reload.
            if(!stamp.file.exists()) {
                stamp.lastModified = 0;
                prev_result = 0;
            } else {
                final long modifyDate;

                if((modifyDate = stamp.file.lastModified()) != stamp.lastModified) {
                    stamp.lastModified = modifyDate;
                    prev_result = 1;
                } else {
                    prev_result = 0;
                }
            }

            if(prev_result != 0)
                theme.reload(source, FileWatcher.this);
        };
        pool.start();
    }

    @Override
    public final void onMessage(String e) { }

    @Override
    public final void onProgress(int ec) { }

    @Override
    public final void onStart() { }

    @Override
    public final void onError(String info, String file) { }

    @Override
    public final void stop() {
        pool.stop();
    }

    @Override
    public final boolean isActive() {
        return pool.running;
    }
}
