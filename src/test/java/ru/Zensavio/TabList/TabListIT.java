/*
 * Starts a real server with run.sh, joins it as Steve over a raw socket, and checks the tab list
 * after two console teleports. It writes a one-region WorldGuard file, deletes the TabList config
 * and waits on the server log. It then reads raw packets, keeping the latest 0x47 header and
 * footer in tabList.
 */
package ru.Zensavio.TabList;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

public class TabListIT {

    private final File log = new File("target/server.log");
    private PrintStream console;
    private DataInputStream in;
    private String tabList;

    @Test
    public void showsRegionOrWorldAndCoordinates() throws Exception {
        File regions = new File("target/server/plugins/WorldGuard/regions.yml");
        regions.getParentFile().mkdirs();
        new File("target/server/plugins/TabList/config.yml").delete();
        // Region spawn in world spans 0,0,0 to 20,255,20 with both ends included, so 20 4 0 lies
        // inside it and -5 4 3 lies outside because x is below 0.
        Files.write(regions.toPath(), "world: {spawn: [0, 0, 0, 20, 255, 20]}".getBytes());
        Process server = new ProcessBuilder("sh", "run.sh").redirectErrorStream(true).redirectOutput(log).start();
        console = new PrintStream(server.getOutputStream(), true);
        try {
            waitFor("Done (");
            Socket socket = new Socket("localhost", 25565);
            // A read that waits more than ten seconds throws, so a packet that never comes fails
            // the test instead of hanging it.
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            // Handshake (protocol 47, next state login), then login start.
            socket.getOutputStream().write("\17\0/\11localhostc\335\2\7\0\5Steve".getBytes("ISO-8859-1"));
            next(0x08);
            assertNotNull("the tab list comes before the first position", tabList);

            assertEquals("\"§6Привет!\" \"§7Место: §aСпавн§7, 20, 4, 0\"", tabListAt("20 4 0"));
            assertEquals("\"§6Привет!\" \"§7Место: §aМир§7, -5, 4, 3\"", tabListAt("-5 4 3"));
            console.println("stop");
            waitFor("[TabList] Cancelling tasks...");
        } finally {
            server.destroy();
        }
    }

    private String tabListAt(String coordinates) throws IOException {
        console.println("tp Steve " + coordinates);
        next(0x08);
        next(0x47);
        return tabList;
    }

    /** Reads up to the next packet with that id, keeping the last tab list. */
    private void next(int id) throws IOException {
        for (int read = -1; read != id; ) {
            // Each packet is read as a length and then the id byte, so this reader works only
            // while the connection is neither compressed nor encrypted.
            DataInputStream packet = new DataInputStream(new ByteArrayInputStream(bytes(in)));
            read = packet.read();
            if (read == 0x47) {
                // A 0x47 body is two length-prefixed UTF-8 strings, header then footer, joined
                // here by one space.
                tabList = new String(bytes(packet), UTF_8) + " " + new String(bytes(packet), UTF_8);
            }
        }
    }

    private void waitFor(String line) throws Exception {
        for (int i = 0; !new String(Files.readAllBytes(log.toPath()), UTF_8).contains(line); i++) {
            // At most 600 checks 200 ms apart, about two minutes, before the test fails with the
            // awaited text as its message.
            assertTrue(line, i < 600);
            Thread.sleep(200);
        }
    }

    /** Reads a VarInt length and that many bytes. */
    private static byte[] bytes(DataInputStream stream) throws IOException {
        byte[] data = new byte[varInt(stream)];
        stream.readFully(data);
        return data;
    }

    private static int varInt(DataInputStream stream) throws IOException {
        int b = stream.readByte();
        // A negative signed byte has its top bit set, so more bytes follow: 0xAC 0x02 gives 0x2C |
        // 2 << 7 = 300.
        return b >= 0 ? b : b & 0x7f | varInt(stream) << 7;
    }
}
