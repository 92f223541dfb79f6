package dbg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dump() throws Exception {
        String base = StandInServer.start();
        for (String p : new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/dbg_paths"))).trim().split("\n")) {
            try (InputStream in = new URL(base + "api/" + p).openStream()) {
                System.out.println("DBG " + p + " => " + new String(in.readAllBytes(), "UTF-8"));
            }
        }
        StandInServer.stop();
    }
}
