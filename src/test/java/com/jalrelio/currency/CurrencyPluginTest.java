/*
 * Each test starts a fresh server in a temporary folder, loads plugin.yml (optionally after
 * PlaceholderAPI) and enables it. It then drives the plugin with command lines, player joins and
 * ticks, and checks the replies, the YAML files and the placeholder text. The helpers share the
 * server field, so start must run before any other helper, and stop disables the plugins after
 * each test. Expected messages are read through the plugin's own locale service, so they follow
 * whichever locale file it loaded.
 */
package com.jalrelio.currency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalrelio.currency.commands.currency.CurrencyCommand;
import com.jalrelio.currency.service.locale.LocaleService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in as the server joins it: loaded from plugin.yml, enabled, sent command lines,
 * events and ticks, and read back through what senders are sent, the files and PlaceholderAPI.
 */
class CurrencyPluginTest {

    /**
     * JUnit gives each test its own empty folder, so files never carry over between tests.
     */
    @TempDir
    Path dir;

    private Server server;
    /**
     * The console is an op and passes every check; refusals are tested with a PlayerSender
     * instead.
     */
    private final Server.Sender console = new Server.Sender("CONSOLE", true);

    /**
     * When PlaceholderAPI is wanted it is loaded first, so it is already present when the plugin
     * enables, since enablePlugins runs onEnable in load order.
     */
    private void start(boolean withPlaceholderApi) throws Exception {
        server = new Server(dir.toFile());
        if (withPlaceholderApi) {
            server.loadPlugin(new ByteArrayInputStream(PlaceholderAPIPlugin.PLUGIN_YML.getBytes(StandardCharsets.UTF_8)));
        }
        server.loadPlugin(getClass().getResourceAsStream("/plugin.yml"));
        server.enablePlugins();
    }

    @AfterEach
    void stop() {
        if (server != null) {
            // Disabling saves the data and drops the scheduled tasks; disableSavesTheData clears
            // server so that this does not run a second time.
            server.disablePlugins();
        }
    }

    /**
     * Messages left over from earlier lines are dropped before each line, so only the replies to
     * the last line are returned.
     */
    private List<String> run(Server.Sender sender, String... lines) {
        for (String line : lines) {
            sender.takeMessages();
            server.dispatchCommand(sender, line);
        }
        return sender.takeMessages();
    }

    /**
     * Needs start to have run, since it asks the plugin's locale service.
     */
    private List<String> messages(String... keys) {
        List<String> messages = new ArrayList<>();
        for (String key : keys) {
            messages.add(LocaleService.getILocaleService().getLocale(key));
        }
        return messages;
    }

    private File file(String name) {
        return dir.resolve("plugins/Currency/" + name).toFile();
    }

    private YamlConfiguration yaml(String name) {
        return YamlConfiguration.loadConfiguration(file(name));
    }

    /**
     * Changes the file on disk only; the plugin sees the change after a reload.
     */
    private void edit(String name, String path, Object value) throws Exception {
        YamlConfiguration config = yaml(name);
        config.set(path, value);
        config.save(file(name));
    }

    private String papi(String player, String text) {
        return PlaceholderAPI.setPlaceholders(new Server.PlayerSender(player), text);
    }

    /**
     * Joins the names for ranks 1 to size with spaces. An empty name can leave doubled spaces, or
     * for size 1 give "".
     */
    private String ranking(String currency, int size) {
        StringBuilder text = new StringBuilder();
        for (int rank = 1; rank <= size; rank++) {
            text.append("%currdata_rank_").append(currency).append('_').append(rank).append("_name% ");
        }
        return papi("Reader", text.toString()).trim();
    }

    @Test
    void enableWritesFilesSetsExecutorAndRegistersExpansion() throws Exception {
        start(true);
        assertTrue(file("config.yml").isFile());
        assertTrue(file("data.yml").isFile());
        assertTrue(file("locale_EN.yml").isFile());
        assertInstanceOf(CurrencyCommand.class, server.getPluginCommand("currency").getExecutor());
        // A value of 0 shows that the expansion answered, whereas with no expansion the
        // placeholder stays as written.
        assertEquals("0", papi("Alice", "%currdata_totalcurrency%"));
    }

    @Test
    void enableWithoutPlaceholderApiSaysSo() throws Exception {
        PrintStream out = System.out;
        // System.out is swapped to catch the plugin's printed notice, and restored in finally even
        // if start fails.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            start(false);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(StandardCharsets.UTF_8).contains("No PlaceHolder API found"));
        assertEquals("%currdata_totalcurrency%", papi("Alice", "%currdata_totalcurrency%"));
    }

    @Test
    void createWritesTheCurrency() throws Exception {
        start(true);
        assertEquals(messages("currency-created"), run(console, "currency coins create"));
        assertEquals("#00.00", yaml("data.yml").getString("coins.format"));
        assertEquals("DSC", yaml("data.yml").getString("coins.sort"));
    }

    @Test
    void deleteRemovesTheCurrency() throws Exception {
        start(true);
        // Only the delete reply is compared, and the whole currency section is gone afterwards,
        // balances included.
        assertEquals(messages("currency-removed"), run(console, "currency coins create", "currency coins set Alice 1", "currency coins delete"));
        assertFalse(yaml("data.yml").contains("coins"));
    }

    @Test
    void setOverwritesTheBalance() throws Exception {
        start(true);
        assertEquals(messages("currency-value-set"), run(console, "currency coins create", "currency coins set Alice 10", "currency coins set Alice 12.5"));
        assertEquals(12.5, yaml("data.yml").getDouble("coins.data.Alice"));
    }

    @Test
    void addAddsToTheBalance() throws Exception {
        start(true);
        assertEquals(messages("currency-value-added"), run(console, "currency coins create", "currency coins set Alice 10", "currency coins add Alice 2.5"));
        assertEquals(12.5, yaml("data.yml").getDouble("coins.data.Alice"));
    }

    @Test
    void getShowsTheFormattedAndRawBalance() throws Exception {
        start(true);
        List<String> sent = run(console, "currency coins create", "currency coins set Alice 3.14159", "currency coins get Alice");
        assertEquals(1, sent.size());
        // With the default #00.00 format, 3.14159 shows as 03.14 and the raw value as 3.14159.
        assertTrue(sent.get(0).contains("Alice") && sent.get(0).contains("03.14 coins") && sent.get(0).contains("(3.14159)"), sent.get(0));
    }

    @Test
    void formatChangesHowValuesShow() throws Exception {
        start(true);
        assertEquals(messages("currency-format-set"), run(console, "currency coins create", "currency coins set Alice 3.14159", "currency coins format #0.0"));
        assertEquals("3.1", papi("Alice", "%currdata_coins%"));
    }

    @Test
    void sortStoresTheOrder() throws Exception {
        start(true);
        assertEquals(messages("currency-sort-set"), run(console, "currency coins create", "currency coins sort asc"));
        assertEquals("ASC", yaml("data.yml").getString("coins.sort"));
    }

    @Test
    void topListsSevenAPage() throws Exception {
        start(true);
        run(console, "currency coins create");
        for (int i = 1; i <= 9; i++) {
            run(console, "currency coins set P" + i + " " + i);
        }
        // Rankings come only from the scheduled rebuild, which first runs at tick 200, so top
        // reads a built list.
        server.tick(200);
        assertEquals(7, run(console, "currency coins top").size());
        // In DSC order page 1 holds P9 to P3, so page 2 holds ranks 8 and 9, which are P2 and P1;
        // its first line is #8 for P2 with 02.00.
        List<String> page2 = run(console, "currency coins top 2");
        assertEquals(2, page2.size());
        assertTrue(page2.get(0).contains("#8") && page2.get(0).contains("P2") && page2.get(0).contains("02.00"), page2.get(0));
    }

    @Test
    void helpSendsTheHelpLines() throws Exception {
        start(true);
        List<String> help = run(console, "currency help");
        assertEquals(LocaleService.getILocaleService().getHelpString(), help);
        assertTrue(help.size() > 1 && help.get(0).startsWith("\u00A7"), help.toString());
    }

    @Test
    void reloadReadsTheFilesAgain() throws Exception {
        start(true);
        run(console, "currency coins create");
        // These edits go to disk while the plugin is running, so it holds the old values until the
        // reload; loadSortedDataTime 20 shortens the rebuild period.
        edit("data.yml", "coins.data.Alice", 99);
        edit("locale_EN.yml", "reload-message", "&bReloaded");
        edit("config.yml", "loadSortedDataTime", 20);
        assertEquals(List.of("\u00A7bReloaded"), run(console, "currency reload"));
        assertEquals("99.0", papi("Alice", "%currdata_raw_coins%"));
        // Alice leads straight after the reload, with no tick, so the reload rebuilds the rankings
        // itself.
        assertEquals("Alice", ranking("coins", 1));
        // Bob's 100 enters the ranking only at the next rebuild, now 20 ticks apart: it is absent
        // after 19 ticks and present after the 20th.
        run(console, "currency coins set Bob 100");
        server.tick(19);
        assertEquals("Alice", ranking("coins", 1));
        server.tick(1);
        assertEquals("Bob", ranking("coins", 1));
    }

    @Test
    void unknownLineGetsWrongUsage() throws Exception {
        start(true);
        // An unknown word, and a bare command with no arguments, both fall through to the
        // wrong-usage handler.
        assertEquals(messages("wrong-usage", "usage-help"), run(console, "currency coins fly"));
        assertEquals(messages("wrong-usage", "usage-help"), run(console, "currency"));
    }

    @Test
    void joinWritesAnEntryInEachCurrency() throws Exception {
        start(true);
        run(console, "currency coins create", "currency gems create", "currency gems set Dave 4");
        // Joining writes 0 in each currency where the player has no entry and keeps an existing
        // one, so Dave's gems stay at 4.
        server.join("Dave");
        assertEquals(0.0, yaml("data.yml").get("coins.data.Dave"));
        assertEquals(4.0, yaml("data.yml").get("gems.data.Dave"));
    }

    @Test
    void placeholdersAreFilled() throws Exception {
        start(true);
        run(console, "currency coins create", "currency coins set Alice 5");
        server.tick(200);
        // In order: one currency in total, Alice's formatted and raw balance, then the name,
        // formatted value and raw value at rank 1.
        assertEquals("1 05.00 5.0 Alice 05.00 5.0", papi("Alice", "%currdata_totalcurrency% %currdata_coins% %currdata_raw_coins% "
                + "%currdata_rank_coins_1_name% %currdata_rank_coins_1_value% %currdata_rank_coins_1_rawvalue%"));
    }

    @Test
    void rankingsRebuildAfterLoadSortedDataTimeTicks() throws Exception {
        start(true);
        run(console, "currency coins create", "currency coins set Alice 5");
        // 199 ticks is one short of the rebuild period, so rank 1 is still empty; the 200th tick
        // builds it.
        server.tick(199);
        assertEquals("", ranking("coins", 1));
        server.tick(1);
        assertEquals("Alice", ranking("coins", 1));
    }

    @Test
    void disableSavesTheData() throws Exception {
        start(true);
        run(console, "currency coins create", "currency coins set Alice 7");
        // The file is deleted after the commands, so finding 7.0 afterwards shows that disabling
        // writes data.yml from memory.
        assertTrue(file("data.yml").delete());
        server.disablePlugins();
        server = null;
        assertEquals(7.0, yaml("data.yml").getDouble("coins.data.Alice"));
    }

    @Test
    void langChoosesTheLocaleFileAndColoursAreTurned() throws Exception {
        // Writing these before start means the plugin reads lang FR and finds locale_FR.yml, so it
        // copies no default over it and writes no EN file.
        Files.createDirectories(file("").toPath());
        Files.writeString(file("config.yml").toPath(), "loadSortedDataTime: 200\nlang: FR\n");
        Files.writeString(file("locale_FR.yml").toPath(), "currency-created: '&aMonnaie &lcréée'\n");
        start(true);
        assertEquals(List.of("\u00A7aMonnaie \u00A7lcréée"), run(console, "currency coins create"));
        assertFalse(file("locale_EN.yml").exists());
    }

    @Test
    void permissionNodesAreCheckedPerCurrency() throws Exception {
        start(true);
        run(console, "currency coins create", "currency gems create");
        Server.PlayerSender player = new Server.PlayerSender("Bob");
        List<String> refused = messages("no-permission");
        // A player with no nodes is refused on every line, including create, reload, help and an
        // unknown word.
        for (String line : new String[] {"currency new create", "currency coins delete", "currency coins set Bob 1", "currency coins add Bob 1",
                "currency coins get Bob", "currency coins format #0", "currency coins sort DSC", "currency coins top", "currency reload",
                "currency help", "currency fly"}) {
            assertEquals(refused, run(player, line), line);
        }
        // Nodes are per currency: currency.coins.add allows both set and add on coins, and
        // currency.coins.format also allows sort, while gems and get stay refused.
        player.addPermission("currency.coins.add");
        player.addPermission("currency.coins.format");
        player.addPermission("currency.help");
        assertEquals(messages("currency-value-set"), run(player, "currency coins set Bob 3"));
        assertEquals(messages("currency-value-added"), run(player, "currency coins add Bob 1"));
        assertEquals(messages("currency-sort-set"), run(player, "currency coins sort DSC"));
        assertEquals(refused, run(player, "currency gems set Bob 3"));
        assertEquals(refused, run(player, "currency coins get Bob"));
        assertEquals(LocaleService.getILocaleService().getHelpString(), run(player, "currency help"));
        // Setting 3 and then adding 1 gives 4.0, and no gems entry was written.
        assertEquals(4.0, yaml("data.yml").getDouble("coins.data.Bob"));
        assertFalse(yaml("data.yml").contains("gems.data.Bob"));
    }

    @Test
    void unknownCurrencyIsReportedBeforeThePermission() throws Exception {
        start(true);
        List<String> noSuch = messages("no-such-currency");
        // A non-op with no nodes gets no-such-currency rather than no-permission on every currency
        // sub command, and data.yml stays empty.
        for (String line : new String[] {"currency nope delete", "currency nope set Bob 1", "currency nope add Bob 1", "currency nope get Bob",
                "currency nope format #0", "currency nope sort DSC", "currency nope top"}) {
            assertEquals(noSuch, run(new Server.PlayerSender("Bob"), line), line);
        }
        assertEquals("", yaml("data.yml").saveToString());
    }

    @Test
    void valuesAndSortNamesThatDoNotParseAreRefused() throws Exception {
        start(true);
        run(console, "currency coins create", "currency coins set Alice 10");
        List<String> invalid = messages("invalid-value");
        // "ten", the comma decimal "1,5" and the unknown sort "UP" all give invalid-value and
        // change nothing.
        assertEquals(invalid, run(console, "currency coins set Alice ten"));
        assertEquals(invalid, run(console, "currency coins add Alice 1,5"));
        assertEquals(invalid, run(console, "currency coins sort UP"));
        assertEquals(10.0, yaml("data.yml").getDouble("coins.data.Alice"));
        assertEquals("DSC", yaml("data.yml").getString("coins.sort"));
        server.tick(200);
        // A page number that does not parse, "x", falls back to the first page, which holds
        // Alice's one entry.
        assertEquals(1, run(console, "currency coins top x").size());
    }

    @Test
    void rankingOrderFollowsTheSortOption() throws Exception {
        start(true);
        // A and B tie at 5, with D at 9 and C at 2.
        run(console, "currency coins create", "currency coins set A 5", "currency coins set B 5", "currency coins set C 2", "currency coins set D 9");
        server.tick(200);
        // D leads in DSC, and in both orders the tie keeps A before B.
        assertEquals("D A B C", ranking("coins", 4));
        // The second line already carries #2, so top sends no header before the ranks.
        assertTrue(run(console, "currency coins top").get(1).contains("#2"));
        run(console, "currency coins sort ASC");
        server.tick(200);
        assertEquals("C A B D", ranking("coins", 4));
        // With the sort key removed and the files reloaded, the order falls back to DSC.
        edit("data.yml", "coins.sort", null);
        run(console, "currency reload");
        assertEquals("D A B C", ranking("coins", 4));
    }

    @Test
    void pagesAndRanksPastTheEndShowNothing() throws Exception {
        start(true);
        run(console, "currency coins create", "currency empty create", "currency coins set A 1", "currency coins set B 2");
        server.tick(200);
        // Two entries fill only page 1, so page 2 sends nothing, and an empty currency sends
        // nothing either.
        assertEquals(List.of(), run(console, "currency coins top 2"));
        assertEquals(List.of(), run(console, "currency empty top"));
        // Page 0 gives page 1.
        assertEquals(2, run(console, "currency coins top 0").size());
        // Rank 3, past the end, and rank 0 give empty names, while a rank that does not parse,
        // "x", gives the name at rank 1, which is B.
        assertEquals("||B", papi("A", "%currdata_rank_coins_3_name%|%currdata_rank_coins_0_name%|%currdata_rank_coins_x_name%"));
    }

    @Test
    void placeholderHandlersAreAskedInOrder() throws Exception {
        start(true);
        // The currency names clash with placeholder words. totalcurrency still gives the count 3,
        // and raw_coins gives 07.00, the formatted balance of currency raw_coins, not a raw value
        // of coins. raw_totalcurrency gives the raw 1.0, and an unknown name gives empty text
        // rather than the placeholder.
        run(console, "currency totalcurrency create", "currency coins create", "currency raw_coins create",
                "currency raw_coins set A 7", "currency totalcurrency set A 1");
        assertEquals("3|07.00|1.0|", papi("A", "%currdata_totalcurrency%|%currdata_raw_coins%|%currdata_raw_totalcurrency%|%currdata_nope%"));
    }
}
