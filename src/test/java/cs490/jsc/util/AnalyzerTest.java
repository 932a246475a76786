/*
 * Unit tests for Analyzer.retrieveClassName: it returns the name after the class keyword outside
 * comments, or "INVALID SYNTAX" when there is none.
 */
package cs490.jsc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnalyzerTest {

	@Test
	public void retrievesTheDeclaredClassName() {
		assertEquals("Foo", Analyzer.retrieveClassName("class Foo {}"));
		assertEquals("Foo", Analyzer.retrieveClassName("public class Foo {\n}"));
		assertEquals("Foo", Analyzer.retrieveClassName("/* x */ public final class Foo extends Object{}"));
	}

	@Test
	public void skipsClassesNamedInComments() {
		assertEquals("Foo", Analyzer.retrieveClassName("// class Bar\npublic class Foo {}"));
		assertEquals("Foo", Analyzer.retrieveClassName("/* class Bar **/ int a = 4 / 2; class Foo"));
	}

	@Test
	public void answersInvalidSyntaxWithoutAClass() {
		assertEquals("INVALID SYNTAX", Analyzer.retrieveClassName(""));
		assertEquals("INVALID SYNTAX", Analyzer.retrieveClassName("int x; // class Bar"));
		// A class keyword with no name after it is still invalid.
		assertEquals("INVALID SYNTAX", Analyzer.retrieveClassName("class"));
	}
}
