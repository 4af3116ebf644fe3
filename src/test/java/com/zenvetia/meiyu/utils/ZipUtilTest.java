package com.zenvetia.meiyu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Downloaded packages (game honours, gif faces) are unpacked with their folders. */
public class ZipUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File zip(String... namesAndTexts) throws IOException {
        File file = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void unzipKeepsFolders() throws Exception {
        File out = new File(tmp.getRoot(), "cg");
        ZipUtil.UnZipFolder(zip("honor/m1_2x.png", "png", "a.txt", "A").getPath(), out.getPath());
        assertEquals("png", new String(Files.readAllBytes(new File(out, "honor/m1_2x.png").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(out, "a.txt").isFile());
    }
}
