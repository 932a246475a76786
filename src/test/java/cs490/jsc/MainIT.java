/*
 * Integration tests that launch the packaged jar as a separate java process inside a fresh
 * temporary folder, then assert on the text that process writes to output.txt there. Before each
 * test the jar is copied in. Helpers write source files, run the jar with given flags, keep its
 * exit code in a field, and check the output for markers such as COMPOK, RUNOK, COMPERR and
 * RUNERR.
 */
package cs490.jsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the packaged javat.jar in a new JVM, from a folder that holds it, as its users do. */
public class MainIT {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Both fields are set per test: dir by copyJar, exitCode by run. assertArgumentError reads
	 * exitCode, so it must come after a run call.
	 */
	private Path dir;
	private int exitCode;

	@Before
	public void copyJar() throws Exception {
		dir = folder.getRoot().toPath();
		// The relative path resolves against the test JVM's working directory, so the jar must
		// already be built; if it is missing, the copy throws and every test fails.
		Files.copy(Paths.get("target", "javat.jar"), dir.resolve("javat.jar"));
	}

	private void write(String name, String code) throws Exception {
		Files.write(dir.resolve(name), code.getBytes(StandardCharsets.UTF_8));
	}

	private String run(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-jar", "javat.jar"));
		command.addAll(Arrays.asList(args));
		// Running in dir makes names like Hello.java and output.txt resolve inside the temporary
		// folder. Merged stdout and stderr go to console.txt, so the child never blocks on an
		// unread pipe.
		Process process = new ProcessBuilder(command).directory(dir.toFile())
				.redirectErrorStream(true).redirectOutput(new File(folder.getRoot(), "console.txt")).start();
		exitCode = process.waitFor();
		// The file is read only after waitFor returns; if the jar never wrote output.txt, this
		// throws.
		return new String(Files.readAllBytes(dir.resolve("output.txt")), StandardCharsets.UTF_8);
	}

	private void assertContains(String output, String... parts) {
		for (String part : parts)
			assertTrue(output, output.contains(part));
	}

	@Test
	public void compilesAndRunsAFile() throws Exception {
		write("Hello.java", "public class Hello { public static void main(String[] args) { int sum = 0;"
				+ " for (String a : args) sum += Integer.parseInt(a); System.out.println(\"Sum: \" + sum); } }");
		// The input "3 4 5" becomes three arguments, so the loop sums 3 + 4 + 5 = 12.
		assertContains(run("-f", "Hello.java", "-i", "3 4 5"), "COMPOK: Hello.java", "RUNOK: Hello.java", "Sum: 12");
		// The markers repeat the path exactly as given, including the ./ prefix.
		assertContains(run("-f", "./Hello.java", "-i", "1 2"), "RUNOK: ./Hello.java", "Sum: 3");
	}

	@Test
	public void compilesAndRunsASnippet() throws Exception {
		// With input "x y", a[0] is x and a[1] is y, so the snippet prints "y-x".
		String output = run("-s", "public static void main(String[] a) { System.out.println(a[1] + \"-\" + a[0]); }",
				"-i", "x y");
		assertContains(output, "COMPOK: SnippetTester.java", "RUNOK: SnippetTester.java", "y-x");
	}

	@Test
	public void reportsACompileErrorWithoutRunning() throws Exception {
		write("Bad.java", "public class Bad { public static void main(String[] a) { int x = \"s\"; } }");
		String output = run("-f", "Bad.java");
		assertContains(output, "COMPERR: Bad.java", "incompatible types");
		// Matching plain "RUN" rules out both RUNOK and RUNERR.
		assertFalse(output, output.contains("RUN"));
	}

	/**
	 * Because main throws Exception, body may use calls that throw checked exceptions. The (?s)
	 * flag lets .* span lines of the stack trace.
	 */
	private void assertRefused(String name, String body, String exception) throws Exception {
		write(name + ".java", "public class " + name + " { public static void main(String[] a) throws Exception { "
				+ body + " } }");
		String output = run("-f", name + ".java");
		assertContains(output, "COMPOK: " + name + ".java", "RUNERR: " + name + ".java");
		assertTrue(output, output.matches("(?s).*Caused by: " + exception + ".*"));
	}

	@Test
	public void sandboxRefusesExitFilesAndThreads() throws Exception {
		// Either exception type counts as a refusal.
		String refusal = "java\\.(lang\\.Security|security\\.AccessControl)Exception";
		assertRefused("Exit", "System.exit(3);", refusal);
		assertRefused("Writer", "new java.io.FileOutputStream(\"made.txt\").close();", refusal);
		assertFalse(Files.exists(dir.resolve("made.txt")));
		assertRefused("Threads", "new Thread(() -> System.out.println(\"t\")).start();", refusal);
		// A normal runtime failure is also reported as RUNERR. No input means a is empty, so a[5]
		// is out of range.
		assertRefused("Oob", "System.out.println(a[5]);", "java\\.lang\\.ArrayIndexOutOfBoundsException");
	}

	private void assertArgumentError(String message, String... args) throws Exception {
		assertContains(run(args), message);
		assertEquals(1, exitCode);
	}

	@Test
	public void rejectsBadArguments() throws Exception {
		assertArgumentError("No arguments inputted");
		assertArgumentError("Invalid usage of arguments", "-f");
		assertArgumentError("Missing file argument", "-i", "1 2");
		assertArgumentError("File could not be found", "-f", "Nope.java");
	}
}
