package cs490.jsc.util;

public class Analyzer {

	public static String retrieveClassName(String code) {
		char[] codeArray = code.toCharArray();
		
		AnalysisInstance inst = new AnalysisInstance(codeArray);
		return inst.getClassName();
	}
}
