package com.fenvifen.code24;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs Code24 in the stand-in server, in a temporary folder, as the README starts it.
 */
public class Code24Test {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	/** Acts out the console lines and gives what they printed, without colour codes. */
	private String run(String... lines) throws Exception {
		output.reset();
		if (server == null) {
			server = new StandInServer(folder.getRoot(), new PrintStream(output, true, StandardCharsets.UTF_8));
			server.load(Code24.class.getProtectionDomain().getCodeSource().getLocation());
		}
		for (String line : lines) {
			server.run(line);
		}
		return output.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
	}

	@Test
	public void enablesAndWelcomesAJoiningPlayer() throws Exception {
		assertTrue(run().contains("[Code24] Kits has been enabled!"));
		String out = run("join Steve");
		assertTrue(out, out.contains("[to Steve] Welcome to Stand-in Server, Steve!"));
		assertTrue(out, out.contains("[broadcast] [Code24]: Steve joined Stand-in Server for the first time!"));
	}
}
