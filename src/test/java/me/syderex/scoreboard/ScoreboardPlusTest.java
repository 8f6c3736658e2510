/*
 * Runs the plug-in end to end against the console server. Each test can write a config.yml into a
 * fresh temporary folder, then starts a server that reads plugin.yml from the test class path,
 * feeds it console lines and compares what they printed. Standard output goes to an in-memory
 * buffer during a test, and each run call clears it first, so an assertion sees only its own
 * lines. A second start replaces the earlier server, because each new one takes over Bukkit's
 * static server slot.
 */
package me.syderex.scoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.syderex.scoreboard.utils.commands;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/**
 * Drives the plug-in through the console server, loaded from the test class path as the start
 * command loads it from its jar.
 */
class ScoreboardPlusTest {
	@TempDir
	File dir;
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@AfterEach
	void restoreOut() {
		System.setOut(stdout);
	}

	/** Starts the server with the plug-in, over the given config.yml when there is one. */
	private void start(boolean placeholderApi, String config) throws Exception {
		// The file is written before the server loads, so the plug-in reads it on enable. With
		// null the temporary data folder starts empty, and startWritesConfigAndMessages relies on
		// that to see the defaults that get written.
		if (config != null) {
			configFile().getParentFile().mkdirs();
			Files.writeString(configFile().toPath(), config);
		}
		// Autoflush is on, so println output is already in the buffer when run reads it.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new ConsoleServer(placeholderApi);
		server.load(getClass().getClassLoader(), dir);
	}

	/** Runs console lines and gives what they printed. */
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private File configFile() {
		return new File(dir, "plugins/ScoreboardPlus/config.yml");
	}

	@Test
	void startWritesConfigAndMessages() throws Exception {
		start(false, null);
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile());
		assertEquals("&6Scoreboard&eplus", config.getString("Title"));
		assertEquals(List.of(), config.getList("Lines"));
		assertTrue(new File(dir, "plugins/ScoreboardPlus/messages.yml").isFile());
	}

	@Test
	void sidebarShowsTheLinesInOrderWithPlaceholders() throws Exception {
		String config = "Title: '&bMy board'\nLines:\n- '&aKills: %kills%'\n- Hi %player% %player_name%\n";
		start(false, config);
		// The scheduler runs tasks only when a tick passes, so one tick goes by before the board
		// is read.
		run("join alice", "stat alice PLAYER_KILLS 4", "tick 1");
		// The expected board gives the first of the two lines score 2 and the second score 1, so
		// they read top to bottom in config order. %kills% becomes the PLAYER_KILLS value 4 and
		// %player% becomes the name. %player_name% stays as typed because PlaceholderAPI is not
		// enabled.
		assertEquals("§bMy board\n2 §aKills: 4\n1 Hi alice %player_name%\n", run("board alice"));
		start(true, config);
		run("join alice", "stat alice PLAYER_KILLS 4", "tick 1");
		// With PlaceholderAPI enabled, %player_name% is filled in too, and each line is expected
		// to end with a space.
		assertEquals("§bMy board\n2 §aKills: 4 \n1 Hi alice alice \n", run("board alice"));
	}

	@Test
	void opIsWarnedWithoutPlaceholderApi() throws Exception {
		start(false, null);
		assertEquals("", run("join alice", "tick 1"));
		// Nothing is printed for a non-op. Once alice is op, the warning is expected as the first
		// output within 200 ticks.
		assertTrue(run("op alice", "tick 200").startsWith("[alice] §cHey! You have not installed the placeholderAPI"));
	}

	@Test
	void eachPlayerHasOneTaskUntilTheyQuit() throws Exception {
		start(false, null);
		run("join alice", "op alice", "join bob");
		// Only alice is op, so 200 ticks are expected to print exactly one line in total. After
		// she quits, the same span prints nothing.
		assertEquals(1, run("tick 200").lines().count());
		assertEquals("", run("quit alice", "tick 200"));
	}

	@Test
	void disabledWorldsGetAnEmptyBoardOnTheNextRun() throws Exception {
		// Each pass starts a new server whose config has only the key Disabled world N, for N from
		// 1 to 10, naming the nether.
		for (int n = 1; n <= 10; n++) {
			start(false, "Disabled world " + n + ": nether\nLines:\n- Hi\n");
			run("join alice", "join bob", "tick 1", "world alice nether");
			// Moving alice does not clear her board at once. It is expected to be empty only after
			// the next 200 ticks, while bob in the default world keeps his board.
			assertEquals("§6Scoreboard§eplus\n1 Hi\n", run("board alice"));
			run("tick 200");
			assertEquals("", run("board alice"), "Disabled world " + n);
			assertEquals("§6Scoreboard§eplus\n1 Hi\n", run("board bob"));
		}
	}

	@Test
	void sbShowsHelpAndVersion() throws Exception {
		start(false, null);
		// The expected strings end in a newline because the console sender prints with println.
		assertEquals(commands.helpPage + "\n", run("sb"));
		assertEquals(commands.helpPage + "\n", run("sb help"));
		assertEquals(commands.version + "\n", run("sb version"));
	}

	@Test
	void sbtoggleTurnsTheSidebarOffAndOn() throws Exception {
		start(false, "Lines:\n- Hi\n");
		run("join alice", "tick 1");
		assertEquals("[alice] " + commands.off + "\n", run("as alice sbtoggle"));
		run("tick 200");
		assertEquals("", run("board alice"));
		assertEquals("[alice] " + commands.on + "\n", run("as alice sbtoggle"));
		assertEquals("§6Scoreboard§eplus\n1 Hi\n", run("board alice"));
		// Typed at the console, the command answers the console sender, so the output has no
		// [name] prefix.
		assertEquals("/sbtoggle\n", run("sbtoggle"));
	}

	@Test
	void sbaddlineAddsALineForEveryoneAtOnce() throws Exception {
		start(true, null);
		run("join alice", "join bob", "op alice");
		assertEquals("[alice] " + commands.ladd + "\n", run("as alice sbaddline &aKills: %kills%"));
		List<String> saved = List.of("&aKills: %kills%");
		assertEquals(saved, YamlConfiguration.loadConfiguration(configFile()).getStringList("Lines"));
		// bob sees the new line with no tick passing and no reload.
		assertEquals("§6Scoreboard§eplus\n1 §aKills: 0 \n", run("board bob"));
		assertEquals("[alice] " + commands.usage + "\n", run("as alice sbaddline"));
		// bob is not op, so he is refused. The saved list is checked again to show that the
		// refusal wrote nothing.
		assertEquals("[bob] " + commands.noperms + "\n", run("as bob sbaddline Hi"));
		assertEquals(saved, YamlConfiguration.loadConfiguration(configFile()).getStringList("Lines"));
	}

	@Test
	void sbreloadShowsHandEdits() throws Exception {
		start(false, null);
		run("join alice", "tick 1");
		// The file is edited outside the plug-in. The board shows the new title and line once
		// sbreload has run.
		Files.writeString(configFile().toPath(), "Title: '&cNew'\nLines:\n- Hello\n");
		assertEquals(commands.reloaded + "\n", run("sbreload"));
		assertEquals("§cNew\n1 Hello\n", run("board alice"));
		assertEquals("[alice] " + commands.noperms + "\n[alice] /sbreload\n", run("as alice sbreload"));
	}
}
