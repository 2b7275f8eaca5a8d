/*
 * Recursively copies the contents of one directory into another that must already exist. Each
 * regular file is copied over any file of the same name, and each subdirectory is created under
 * the destination if absent and then filled by a recursive call.
 */
package org.dranevik.mixingstation.gdx.desktop.update;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a directory.
 */
public final class FileCopier {

    public static void copyDirectory(File src, File dest) throws IOException {
        final File[] elements = src.listFiles();
        // listFiles gives null when src is not a directory or cannot be read, so failure is
        // reported instead of copying nothing.
        if (elements == null) {
            throw new IOException("Could not list files in " + src.getAbsolutePath());
        }

        for (final File element : elements) {
            if (element.isFile()) {
                final File target = new File(dest, element.getName());
                // Attributes such as modification time are copied along with the content.
                Files.copy(element.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            } else if (element.isDirectory()) {
                File target = new File(dest, element.getName());

                // An existing directory is reused and merged into, not cleared first.
                if (!target.exists()) {
                    if (!target.mkdirs()) {
                        throw new IOException("Could not create folder: " + target.getAbsolutePath());
                    }
                }

                copyDirectory(element, target);
            }
        }

    }

}
