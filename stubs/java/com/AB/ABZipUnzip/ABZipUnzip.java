package com.AB.ABZipUnzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Stand-in for the ABZipUnzip library: unzips a file into a folder, on java.util.zip. */
public class ABZipUnzip {
    public boolean ABUnzip(String zipFile, String toFolder) throws IOException {
        File dest = new File(toFolder);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File f = new File(dest, e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    anywheresoftware.b4a.objects.streams.File.Copy2(in, out);
                }
            }
        }
        return true;
    }
}
