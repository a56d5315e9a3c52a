/*
 * Runs the Code24 plug-in inside a StandInServer rooted in a temporary folder, acts out player,
 * console and server lines, and checks both the text the server prints and the config.yml the
 * plug-in saves. The first run() call starts the server and loads the plug-in, and later calls in
 * the same test reuse it, so state such as mutes, balances and inventories carries from one call
 * to the next. Setting server to null makes the next run() start a new server in the same folder,
 * which then reads whatever config.yml the last one saved. A test that needs its own config must
 * call config(yaml) before its first run().
 */
package com.fenvifen.code24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs Code24 in the stand-in server, in a temporary folder, as the README starts it, and checks
 * what the players receive.
 */
public class Code24Test {
	/**
	 * Puts the player named Admin into the admin rank; each test that sends mute, freeze, tp or
	 * economy as Admin writes this first.
	 */
	private static final String ADMIN = "permissions:\n  admin: Admin\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects everything the server prints; run() clears it on each call, so each call returns
	 * only the output of its own lines.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * Null until the first run(); tests set it back to null to restart against the same folder.
	 */
	private StandInServer server;

	/** Starts the server on the first call; acts out the lines and gives what they printed, without colour codes. */
	private String run(String... lines) throws Exception {
		output.reset();
		if (server == null) {
			// Autoflush is on so each println reaches the buffer before it is read.
			server = new StandInServer(folder.getRoot(), new PrintStream(output, true, StandardCharsets.UTF_8));
			// Loads the plug-in from the directory or jar that holds the Code24 class.
			server.load(Code24.class.getProtectionDomain().getCodeSource().getLocation());
		}
		for (String line : lines) {
			server.run(line);
		}
		// Drops each section sign and the character after it, so "§aworld" comes back as "world"
		// and tests can compare plain text.
		return output.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
	}

	private File configFile() {
		return new File(folder.getRoot(), "plugins/Code24/config.yml");
	}

	/** Writes config.yml before the server starts; the jar's defaults fill what it lacks. */
	private void config(String yaml) throws Exception {
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), yaml);
	}

	/**
	 * Reads the file as the plug-in last saved it, and throws if it has not been written yet.
	 */
	private String config() throws Exception {
		return Files.readString(configFile().toPath());
	}

	/**
	 * The whole output is the failure message, so a failed check shows everything that was
	 * printed.
	 */
	private static void assertHas(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out, out.contains(part));
		}
	}

	/**
	 * The limit -1 keeps trailing empty pieces: "aXbX" splits on "X" into three pieces and gives
	 * 2, where a plain split would give 1; quote() makes brackets in "[to Admin]" match literally.
	 */
	private static int count(String out, String part) {
		return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void enablesWritesTheDefaultsAndReloads() throws Exception {
		// With no lines, run() only starts the server.
		assertHas(run(), "[Code24] has been enabled!", "Chat has been enabled!", "Economy has been enabled!", "Kits has been enabled!", "Permissions has been enabled!", "Signs has been enabled!", "Guns has been enabled!", "MagicSticks has been enabled!");
		assertHas(config(), "pluginPrefix:", "StartingBalance: 100.0", "Names: Warrior,Archer");
		// The balance must survive a reload, and stop must disable the plug-in.
		assertHas(run("join Steve", "reload", "cmd Steve balance", "stop"), "[Code24] has been disabled!", "Your balance is: $100.0");
		assertHas(config(), "Steve: 100.0");
	}

	@Test
	public void joinWelcomesRanksAndOpensAnAccount() throws Exception {
		assertHas(run("join Steve"), "[to Steve] Welcome to Stand-in Server, Steve!", "[broadcast] [Code24]: Steve joined Stand-in Server for the first time!", "has been disabled!");
		assertHas(config(), "member: Steve", "balance:\n  Steve: 100.0");
		String out = run("quit Steve", "join Steve");
		assertHas(out, "[to Steve] Welcome back to Stand-in Server, Steve!", "[broadcast] [Code24]: Steve joined again from ");
		// The rejoin broadcast must have its %ip placeholder filled in.
		assertFalse(out, out.contains("%ip"));
		// Ending at the newline checks that Steve is listed once, not added again on rejoin.
		assertHas(config(), "member: Steve\n");
	}

	@Test
	public void quitIsBroadcast() throws Exception {
		assertHas(run("join Steve", "quit Steve"), "[broadcast] Steve left Stand-in Server");
	}

	@Test
	public void muteTogglesAndCancelsChat() throws Exception {
		config(ADMIN);
		String out = run("join Admin", "join Steve", "cmd Admin mute Steve", "chat Steve hello");
		assertHas(out, "[to Admin] [Code24]: Steve is now muted!", "[to Steve] [Code24]: Admin has muted you!", "[to Steve] [Code24]: You are muted!");
		// A muted player's message must not be printed at all.
		assertFalse(out, out.contains("hello"));
		assertHas(run("cmd Admin mute Steve", "chat Steve hello"), "Steve is now unmuted!", "[broadcast] [Member] Steve: hello");
	}

	@Test
	public void freezeHoldsThePlayerInPlace() throws Exception {
		config(ADMIN);
		// Steve joined at 0 64 0, so the move to 5 64 5 is undone while he is frozen.
		assertHas(run("join Admin", "join Steve", "cmd Admin freeze Steve", "move Steve 5 64 5", "where Steve"), "[to Steve] [Code24]: Admin has frozen you!", "[to Steve] [Code24]: You are frozen!", "Steve stands at 0.0 64.0 0.0");
		assertHas(run("cmd Admin freeze Steve", "move Steve 5 64 5", "where Steve"), "Steve is now unfrozen!", "Steve stands at 5.0 64.0 5.0");
	}

	@Test
	public void teleportTakesTheSenderOrTheFirstPlayer() throws Exception {
		config(ADMIN);
		// With two names, the first player is teleported to the second.
		String out = run("join Admin", "join Steve", "join Alex", "move Alex 10 70 10", "cmd Admin tp Steve Alex", "where Steve");
		assertHas(out, "[to Steve] [Code24]: You will now be teleported to Alex", "[to Alex] [Code24]: Steve will now be teleported to you!", "Steve stands at 10.0 70.0 10.0");
		// With one name, the sender is teleported to that player.
		assertHas(run("move Steve 1 64 1", "cmd Admin tp Steve", "where Admin"), "[to Steve] [Code24]: Admin will now be teleported to you!", "Admin stands at 1.0 64.0 1.0");
	}

	@Test
	public void muteFreezeAndTeleportNeedAnOnlineName() throws Exception {
		config(ADMIN);
		String out = run("join Admin", "join Steve", "cmd Admin mute", "cmd Admin freeze", "cmd Admin tp", "cmd Admin mute Nobody", "cmd Admin freeze Nobody", "cmd Admin tp Nobody", "cmd Admin tp Steve Nobody", "console mute Steve");
		assertHas(out, "Incorrect usage! /mute <target>", "Incorrect usage! /freeze <target>", "Incorrect usage! /tp <target>", "[to console] [Code24]: Only players can use this command!");
		// Four lines name Nobody: the mute, the freeze, "tp Nobody" and "tp Steve Nobody".
		assertEquals(out, 4, count(out, "[to Admin] [Code24]: Nobody is not online!"));
	}

	@Test
	public void economyAddsToAnAccountAndSavesIt() throws Exception {
		config(ADMIN);
		// The lowercase name still finds Steve's account, and 100 + 12.5 gives 112.5.
		assertHas(run("join Admin", "join Steve", "cmd Admin economy add steve 12.5"), "[to Admin] [Code24]: from Steve's balance has been $12.5 added!");
		assertHas(config(), "Steve: 112.5");
	}

	@Test
	public void economySetsRemovesAndRefusesBadInput() throws Exception {
		config(ADMIN);
		// "1e3" parses as 1000 and removing 958 leaves 42; the refused lines that follow must
		// leave that balance unchanged.
		String out = run("join Admin", "join Steve", "cmd Admin economy set Steve 1e3", "cmd Admin economy remove Steve 958", "cmd Admin economy add Steve ten", "cmd Admin economy add Nobody 5", "cmd Admin economy give Steve 5", "cmd Admin economy add Steve", "console balance");
		assertHas(out, "[to console] [Code24]: Only players can use this command!", "Steve's balance has been set to $1000.0", "$958.0 removed!", "Please insert a number!", "Player does not have an account!", "Incorrect argument!", "Incorrect usage!", "Usage: /economy <add/remove/set> <player> <amount>");
		run("stop");
		// After stop, the next run() starts a new server, so the 42 must come from the saved
		// config.
		server = null;
		assertHas(run("join Steve", "cmd Steve balance"), "Your balance is: $42.0");
	}

	@Test
	public void balanceShowsTheValuta() throws Exception {
		assertHas(run("join Steve", "cmd Steve balance"), "[to Steve] [Code24]: Your balance is: $100.0");
	}

	@Test
	public void kitsListAndGiveTheirItems() throws Exception {
		assertHas(run("join Steve", "cmd Steve kits"), "- Warrior", "Usage: /kits Warrior", "- Archer");
		// The lowercase kit name still selects Warrior.
		assertHas(run("cmd Steve kits warrior", "inv Steve"), "Steve holds [IRON_SWORD x 1, BREAD x 5]");
		// An unknown kit leaves the inventory as it was.
		assertHas(run("cmd Steve kits Nope", "inv Steve"), "Invalid kit name!", "Steve holds [IRON_SWORD x 1, BREAD x 5]");
	}

	@Test
	public void chatIsPrefixedWithTheRank() throws Exception {
		String out = run("join Steve", "chat Steve hello &aworld");
		// "&a" becomes a colour code, which run() then strips.
		assertHas(out, "[broadcast] [Member] Steve: hello world");
		assertFalse(out, out.contains("<Steve>"));
	}

	@Test
	public void chatWithoutPrefixesOnlyTranslatesColours() throws Exception {
		config("prefixEnabled: false\n");
		String out = run("join Steve", "chat Steve hello &aworld");
		assertHas(out, "[broadcast] <Steve> hello world");
		// Without prefixes the colour is still translated, and the default "<name>" format stays.
		assertFalse(out, out.contains("&a") || out.contains("[Member]"));
	}

	@Test
	public void chatAnswersBalanceAndRankQuestions() throws Exception {
		assertHas(run("join Steve", "chat Steve What is my balance?", "chat Steve what is my rank?"), "[broadcast] [Member] Steve: My balance is: $100.0!", "[broadcast] [Member] Steve: My rank is: member!");
	}

	@Test
	public void prefixAndRankFollowTheRank() throws Exception {
		config(ADMIN);
		assertHas(run("join Admin", "chat Admin What is my rank?"), "[broadcast] [Admin] Admin: My rank is: admin!");
		// Bob stays in no rank, so his chat has no rank prefix.
		server = null;
		// With member not marked as default, Bob gets no rank, so the broadcast has an empty
		// prefix and two spaces.
		config(ADMIN + "ranks:\n  member:\n    isDefault: false\n");
		String out = run("join Admin", "join Bob", "chat Admin hi", "chat Bob hey");
		assertHas(out, "[broadcast] [Admin] Admin: hi", "[broadcast]  Bob: hey");
	}

	@Test
	public void permissionsFollowTheRank() throws Exception {
		config("prefixEnabled: false\npermissions:\n  admin: Admin\n  member: Steve\n  banker: Bank\nranks:\n  names: admin,member,banker\n  banker:\n    permissions: Code24.economy.*\n");
		String out = run("join Admin", "join Steve", "join Alex", "cmd Steve mute Admin", "chat Admin hi", "cmd Steve balance");
		// Exactly one denial is expected: Steve's mute. Admin's chat and Steve's balance both
		// pass.
		assertEquals(out, 1, count(out, "You do not have permission to do that!"));
		assertHas(out, "[to Steve] [Code24]: You do not have permission to do that!", "<Admin> hi", "[to Steve] [Code24]: Your balance is:");
		assertHas(run("cmd Admin economy add Steve 1"), "$1.0 added!");
		// Alex is in no rank, so even balance is refused.
		out = run("cmd Alex balance");
		assertHas(out, "[to Alex] [Code24]: You do not have permission to do that!");
		assertFalse(out, out.contains("Your balance is"));
		// "Code24.economy.*" grants the economy nodes alone.
		out = run("join Bank", "cmd Bank economy set Steve 7", "cmd Bank mute Steve");
		assertHas(out, "[to Bank] [Code24]: Steve's balance has been set to $7.0", "[to Bank] [Code24]: You do not have permission to do that!");
		assertFalse(out, out.contains("muted"));
	}

	@Test
	public void signsAreFilledIn() throws Exception {
		run("join Steve");
		// The four sign lines are joined with "|"; the "&4" colour is translated and then
		// stripped.
		assertHas(run("sign Steve &4%player|%server|%world|x"), "shows Steve|Stand-in Server|world|x");
		// "1/20" is the number of online players over the maximum.
		assertHas(run("sign Steve [Code24]|<players>||"), "shows [Code24]|1/20||");
		assertHas(run("sign Steve [Code24]|<MOTD>||"), "shows [Code24]|A stand-in server for Code24||");
		assertHas(run("sign Steve [Buy]|Bread|5|"), "shows [Buy]|Bread|5|Steve");
		// A give sign runs the command as the player and breaks the block instead of being shown.
		String out = run("sign Steve [Code24]|<give>|264|5");
		assertHas(out, "Steve issued server command: /give Steve 264 5", "The block at 0 64 0 breaks");
		assertFalse(out, out.contains("shows"));
	}

	@Test
	public void daySignsAndNightSignsSetTheTime() throws Exception {
		// Clicking a Day sign sets the time to 0, and clicking a Night sign sets it to 12500.
		assertHas(run("join Steve", "sign Steve [Code24]|<Time set>|Day|", "click Steve"), "shows [Code24]|Day||", "Steve issued server command: /time set 0");
		assertHas(run("sign Steve [Code24]|<Time set>|Night|", "click Steve"), "Steve issued server command: /time set 12500");
	}

	@Test
	public void enderPearlIsLaunched() throws Exception {
		// Item 368 launches exactly one pearl, and item 280 launches nothing.
		assertEquals(1, count(run("join Steve", "use Steve 368"), "Steve launched EnderPearl"));
		assertFalse(run("use Steve 280").contains("launched"));
	}
}
