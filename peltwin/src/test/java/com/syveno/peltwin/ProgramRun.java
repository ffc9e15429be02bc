package com.syveno.peltwin;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * What the tests that start the workstation share: the folder it starts from, a start in a JVM of
 * its own that prints RESULT lines, and the search of the showing components.
 */
public class ProgramRun
{
	/** Empties the folder and puts in it a copy of framework.properties with these lines added. */
	public static void prepare(File pDir, String pSettings) throws Exception
	{
		if (pDir.exists())
			try (Stream<Path> lFiles = Files.walk(pDir.toPath()))
			{
				lFiles.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		pDir.mkdirs();
		String lProperties = new String(Files.readAllBytes(new File("../../framework.properties").toPath()));
		Files.write(new File(pDir, "framework.properties").toPath(), (lProperties + pSettings).getBytes());
	}

	/** Runs pDriver.main(pStep) in pDir (JVM options before the class) and gives its RESULT lines. */
	public static String run(File pDir, String pStep, Class<?> pDriver, String... pOptions) throws Exception
	{
		List<String> lCommand = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path")));
		lCommand.addAll(Arrays.asList(pOptions));
		lCommand.add(pDriver.getName());
		lCommand.add(pStep);
		File lOutput = new File(pDir, pStep + ".txt");
		Process lProcess = new ProcessBuilder(lCommand).directory(pDir).redirectErrorStream(true).redirectOutput(lOutput).start();
		try
		{
			assertTrue(pStep + " did not end", lProcess.waitFor(150, TimeUnit.SECONDS));
		}
		finally
		{
			lProcess.destroyForcibly();
		}
		StringBuilder lResults = new StringBuilder();
		for (String lLine : Files.readAllLines(lOutput.toPath()))
			if (lLine.startsWith("RESULT "))
				lResults.append(lLine.substring(7)).append('\n');
		return lResults.toString();
	}

	public static void collect(Container pContainer, Class<?> pType, List<Component> pFound)
	{
		for (Component lComponent : pContainer.getComponents())
		{
			if (pType.isInstance(lComponent) && lComponent.isShowing())
				pFound.add(lComponent);
			if (lComponent instanceof Container)
				collect((Container)lComponent, pType, pFound);
		}
	}
}
