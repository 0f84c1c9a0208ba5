/*
 * Writes the sentences to a temporary .nmea file and starts stubs/<script> under python3 with that
 * path. It blocks until the script prints its first line. close stops the process and waits for it
 * to exit.
 */
package gps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * Runs a stand-in from stubs/ on an NMEA file of the given sentences, from its ready line until
 * it is closed.
 */
class StandIn implements AutoCloseable
{
    private final Process process;

    StandIn(String script, String... sentences) throws IOException
    {
        Path nmea = Files.createTempFile("gps", ".nmea");
        Files.write(nmea, Arrays.asList(sentences));
        process = new ProcessBuilder("python3", "stubs/" + script, nmea.toString()).redirectErrorStream(true).start();
        // With stderr merged, an error message from the script also ends this wait.
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
    }

    @Override
    public void close() throws InterruptedException
    {
        process.destroy();
        process.waitFor();
    }
}
