/*
 * Builds a zip and a jar in a temp folder and puts both on one RootNode path; it then checks that
 * counting and scanning leave no file handle into that folder open, and that the zip's child node
 * is a ZipSource that shows the zip icon. Open handles are read from /proc/self/fd.
 */
package com.jgoodies.jpathreport.file.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A zip and a jar in a path: validated, counted and scanned without keeping them open; their icons. */
class ArchiveSourcesTest {

    @TempDir Path dir;

    /** The open file handles of this process that point into the temp folder (Linux). */
    List<String> openFiles() throws IOException {
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.map(fd -> {
                // A link that cannot be read maps to an empty name, and the folder filter drops
                // it.
                try { return Files.readSymbolicLink(fd).toString(); } catch (IOException e) { return ""; }
            }).filter(name -> name.startsWith(dir.toString())).collect(Collectors.toList());
        }
    }

    @Test
    void validatingCountingAndScanningArchivesClosesThemAndAZipShowsTheZipIcon() throws IOException {
        File zip = dir.resolve("a.zip").toFile(), jar = dir.resolve("b.jar").toFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("p/A.class"));
        }
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            out.putNextEntry(new ZipEntry("p/B.class"));
        }
        RootNode root = new RootNode(null, null, zip + File.pathSeparator + jar);
        // JarOutputStream writes the manifest as an entry of its own, so the two archives hold
        // three entries between them.
        assertEquals(3, root.getFileCount());      // validates, then counts the entries
        root.scan();
        // An empty list means that neither archive is still open after counting and scanning.
        assertEquals(List.of(), openFiles());

        SourceIcons icons = new SourceIcons();
        // The zip comes first in the path, so it is the first child.
        PathNode zipSource = (PathNode) root.getChildren().get(0);
        assertTrue(zipSource instanceof ZipSource);
        assertSame(icons.getZipIcon(), zipSource.getIcon(icons, false));
    }
}
