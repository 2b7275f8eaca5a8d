package lorviDex.module;

import lorviDex.info.ModuleInfo;

import java.io.File;
import java.io.IOException;

/**
 * A part of the project that keeps its own file in the mixer's folder (layouts, layers ...).
 * Modules are loaded in priority order and saved into their first file name.
 */
public interface Module {

    /** Reads the module from one of its files. */
    void load(File file) throws IOException;

    void save(File file) throws IOException;

    /** Modules of a lower priority are loaded first. */
    int getPriority();

    /** The names the module's file can have, the current one first, then older ones. */
    String[] getFileNames();

    /** Returns the module to its state without a file. */
    void reset();

    ModuleInfo getModuleInfo();
}
