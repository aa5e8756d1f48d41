package norronia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers shared by the bridges.
 */
public class Platform {

    /**
     * Copies src into dst, replacing dst. A missing or unreadable src throws IOException.
     */
    public static void copy(File src, File dst) throws IOException
    {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst))
        {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, read);
            }
        }
    }
}
