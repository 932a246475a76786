/*
 * Wraps class members in a public SnippetTester class written to SnippetTester.java in the working
 * directory, which the inherited compile then builds.
 */
package cs490.jsc.compiler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class SnippetCompiler extends Compiler {

	private static final String head = "public class SnippetTester {";
	
	public SnippetCompiler(String snippet) {
		super("SnippetTester.java");
		setSnippet(snippet);
	}
	
	private void setSnippet(String snippet) {
		File file = new File("SnippetTester.java");
		try {
			PrintWriter writer = new PrintWriter(file);
			writer.print(head);
			writer.print(snippet);
			// The closing brace goes on its own line so a snippet ending in a // comment does not
			// swallow it.
			writer.print("\n}");
			writer.flush();
			writer.close();
		} catch (FileNotFoundException e) {

		}
	}
	
}
