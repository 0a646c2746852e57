/*
 * Drives the plug-in end to end through org.bukkit.Server from stubs: each test prepares
 * Config.file, builds a new Server, which enables the plug-in, then feeds it scripted lines and
 * compares everything printed. Expected chat lines come from say, which reads the texts the
 * plug-in has loaded, so they follow the default file. All tests share the file on disk, the
 * static Bukkit.server and the JDK logger, so each must call start before anything else.
 */
package de.garbezo.iwartung;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;

class IWartungTest {

    private final Path file = Config.file.toPath();
    /**
     * Collects every printed line; run resets it so each call returns only its own output.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    // Starts the plug-in as the stand-in server does, on these settings or, when null, on none.
    private void start(String settings) throws Exception {
        Files.createDirectories(file.getParent());
        // Deleting first means a null settings makes enable copy the bundled defaults.
        Files.deleteIfExists(file);
        if (settings != null) {
            Files.writeString(file, settings);
        }
        // Building the Server enables the plug-in at once, so the file must be in place before
        // this line.
        server = new Server(new PrintStream(output, true, UTF_8));
    }

    private String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        return output.toString(UTF_8);
    }

    // A chat line or kick as the stand-in prints it
    private static String say(String receiver, String key) {
        // For example, say("Alex kicked", key) gives "Alex kicked: " + prefix + text, the form
        // Server.kick prints for a kick message.
        return receiver + ": " + IWartung.prefix + IWartung.getMessage(key) + "\n";
    }

    private boolean saved(String text) throws Exception {
        return Files.readString(file).contains(text);
    }

    @Test
    void enableWritesTheDefaultsOnlyWhenAbsent() throws Exception {
        start(null);
        // The bundled defaults must hold these two keys next to each other in this order.
        assertTrue(saved("maintenance: false\nmaintenanceGUI: true"));
    }

    @Test
    void wartungOnKicksPlayersWithoutBypassAndOffFromConsoleAndPlayer() throws Exception {
        start(null);
        // Steve has iw.use and iw.bypass; Alex has neither, so only Alex is kicked when
        // maintenance turns on.
        run("join Steve iw.use iw.bypass", "join Alex");
        // The second "on" only reports that maintenance is already on.
        assertEquals(say("console", "onMessage") + say("Alex kicked", "onKickMessage") + say("console", "isOnMessage"),
                run("console wartung on", "console wartung on"));
        assertTrue(saved("maintenance: true"));
        // A player with iw.use switches too; the repeated "off" gives isOffMessage, and Steve
        // stays online through "on" thanks to bypass.
        assertEquals(say("Steve", "offMessage") + say("Steve", "isOffMessage") + say("Steve", "onMessage") + say("console", "offMessage"),
                run("Steve wartung off", "Steve wartung off", "Steve wartung on", "console wartung off"));
        assertTrue(saved("maintenance: false"));
    }

    @Test
    void noArgumentGivesTheGuiOrUsageAndNoUseGivesNoRights() throws Exception {
        start(null);
        run("join Steve iw.use", "join Alex");
        // With the GUI enabled by default Steve gets the window with green wool in slot 4; the
        // console is no Player and gets the usage text; Alex lacks iw.use.
        assertEquals("Steve opened \"Wartung\": 4=GREEN_WOOL \"Wartung an\"\n" + say("console", "argumentMessage")
                + say("Alex", "noRights"), run("Steve wartung", "console wartung", "Alex wartung on"));
        assertTrue(saved("maintenance: false"));
        Files.writeString(file, "maintenanceGUI: false\nargumentMessage: Nutze on oder off\n");
        // say is evaluated before run, so it reads the texts loaded before this reload.
        assertEquals(say("console", "configReloaded") + "Steve: " + IWartung.prefix + "Nutze on oder off\n",
                run("console iwreload", "Steve wartung"));
    }

    @Test
    void guiClicksToggleMaintenanceAndAreCancelled() throws Exception {
        start(null);
        run("join Steve iw.use", "join Admin iw.use iw.bypass", "Steve wartung");
        // Clicking slot 4 turns maintenance on, kicks Steve, who lacks bypass, and the window then
        // shows red wool.
        assertEquals(say("Steve kicked", "onKickMessage") + "cancelled: true, \"Wartung\": 4=RED_WOOL \"Wartung aus\"\n", run("click Steve 4"));
        assertTrue(saved("maintenance: true"));
        // Only the first of Admin's clicks switches; slot 0 is empty, and when the window has 9
        // slots, slot 9 is slot 0 of Admin's own inventory, where give put green wool. Every click
        // is cancelled, hence the same line three times.
        assertEquals("Admin opened \"Wartung\": 4=RED_WOOL \"Wartung aus\"\n"
                + "cancelled: true, \"Wartung\": 4=GREEN_WOOL \"Wartung an\"\n".repeat(3),
                run("Admin wartung", "click Admin 4", "click Admin 0", "give Admin GREEN_WOOL", "click Admin 9"));
        assertTrue(saved("maintenance: false"));
    }

    @Test
    void loginAndJoinDuringMaintenanceNeedBypass() throws Exception {
        start("maintenance: true\nkickTitle: Zu\nkickLine1: Bis bald\n");
        // Alex is refused at login with title and first line joined by a newline; Bob has bypass.
        assertEquals("Alex refused: Zu\nBis bald\nBob joined\n", run("join Alex", "join Bob iw.bypass"));
        output.reset();
        // A join that the login check let through is the second check's case
        server.getPluginManager().callEvent(new PlayerJoinEvent(new Player("Carl", Set.of())));
        assertEquals("Carl kicked: Zu\nBis bald\n", output.toString(UTF_8));
        run("console wartung off");
        assertEquals("Alex joined\n", run("join Alex"));
    }

    @Test
    void tabCompletesTheFirstArgumentForUsersOnly() throws Exception {
        start(null);
        run("join Steve iw.use", "join Alex");
        assertEquals("tab [off, on]\ntab [off]\ntab []\ntab []\n",
                run("tab console wartung o", "tab Steve wartung of", "tab Alex wartung o", "tab Steve wartung on o"));
    }

    @Test
    void reloadNeedsReloadPermissionAndTakesTheEditedFile() throws Exception {
        start(null);
        run("join Steve iw.reload", "join Alex");
        // Edits the file behind the plug-in's back; Bob still joining below shows the edit waits
        // for iwreload.
        Files.writeString(file, Files.readString(file).replace("maintenance: false", "maintenance: true"));
        assertEquals(say("Alex", "noRights") + "Bob joined\n", run("Alex iwreload", "join Bob"));
        assertEquals(say("Steve", "configReloaded"), run("Steve iwreload"));
        // After Steve's reload maintenance is on and Carl has no bypass.
        assertTrue(run("join Carl").startsWith("Carl refused"));
    }

    @Test
    void updateCheckComparesTheServedVersion() throws Exception {
        List<String> log = new ArrayList<>();
        Logger logger = Logger.getLogger("IWartung");
        // The filter returns log.add's true, so every record is still published while being
        // recorded.
        logger.setFilter(record -> log.add(record.getMessage()));
        // A one-element array lets the handler read an answer the loop changes.
        String[] answer = new String[1];
        // Port 0 lets the system choose a free port, read back for the URL below.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // Length 0 asks for chunked encoding, so a body of any size, even empty, can follow.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(answer[0].getBytes(UTF_8));
            exchange.close();
        });
        http.start();
        String settings = "updateURL: http://127.0.0.1:" + http.getAddress().getPort() + "/\n";
        // Each start enables the plug-in again, so each served answer yields one logged check.
        for (String version : new String[] {"1.1", "1.0\n", ""}) {
            answer[0] = version;
            start(settings);
        }
        http.stop(0);
        // With the HTTP server stopped the connection fails, which gives FAIL_SPIGOT.
        start(settings);
        assertEquals(List.of("Update check: UPDATE_AVAILABLE", "Update check: NO_UPDATE",
                "Update check: FAIL_NO_VERSION", "Update check: FAIL_SPIGOT"), log);
        // The logger is global, so the filter must go before other tests log.
        logger.setFilter(null);
    }
}
