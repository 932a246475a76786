/*
 * Returns the name after the first class keyword, via a fresh tokenizer each call.
 */
package cs490.jsc.util;

public class Analyzer {

	public static String retrieveClassName(String code) {
		AnalysisInstance inst = new AnalysisInstance(code.toCharArray());
		return inst.getClassName();
	}
}
