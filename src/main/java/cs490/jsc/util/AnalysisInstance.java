package cs490.jsc.util;

import java.util.ArrayList;

public class AnalysisInstance {

	private int index;
	private ArrayList<String> tokens = new ArrayList<String>();
	private char[] code;
	
	public AnalysisInstance(char[] code) {
		this.code = code;
	}
	
	public AnalysisInstance(String code) {
		this.code = code.toCharArray();
	}
	
	public String getClassName() {
		
		if(!getNextToken().equals("class"))
			return getNextToken();
		
		return "INVALID SYNTAX";
	}
	
	private String getNextToken() {
		
		String acc = "";
		char curr;
		boolean pendComm = false;
		boolean singComm = false;
		boolean multiLine = false;
		boolean mLEnd = false;
		
		while(true) {
			
			index++;
			
			if(index >= code.length)
				return "";
			
			curr = code[index];
		
			if(singComm) {
			
				if(curr == '\n')
					singComm = false;
				
				continue;
			}
			
			if(curr == '/') {
			
				if(pendComm) {
				
					singComm = true;
				} else {
				
					pendComm = true;
				}
			} else if(pendComm && curr == '*') {
				
				multiLine = true;
			}
			
			if(Character.isWhitespace(curr))
				continue;
			
			if(Character.isLetter(curr) || Character.isDigit(curr))
				acc += curr;
			
			if(!Character.isLetter(curr) && !Character.isDigit(curr)) {
			
				if(acc.length() > 0) {
					
					index--;
					tokens.add(acc);
					return acc;
				} else {
					
					tokens.add("" + curr);
					return "" + curr;
				}
			}
		}
	}
}
