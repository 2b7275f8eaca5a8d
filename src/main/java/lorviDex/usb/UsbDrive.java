package lorviDex.usb;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.track.Track;

/**
 * The USB drive of a console as a track: besides playing, it has a state (0 no drive, 1 a drive
 * the console cannot use, 2 ready, 3 in use, 4 busy), the folder the console plays from or records
 * to, and it can be formatted.
 */
public abstract class UsbDrive implements Track {
    public final Parameter<Integer> status = Observables.of(0);
    /** 0 the playback folder, 1 the recording folder. */
    public final Parameter<Integer> folder = Observables.of(0);

    /** Has the console format the drive, deleting all files on it. */
    public abstract void format();
}
