package cs490.jsc.util;

import java.util.ArrayList;

public class AnalysisInstance {

	private int index = -1;
	private ArrayList<String> tokens = new ArrayList<String>();
	private char[] code;
	
	public AnalysisInstance(char[] code) {
		this.code = code;
	}
	
	public AnalysisInstance(String code) {
		this.code = code.toCharArray();
	}
	
	public String getClassName() {
		
		String token;
		
		while(!(token = getNextToken()).equals(""))
			if(token.equals("class") && !(token = getNextToken()).equals(""))
				return token;
		
		// Reached once the text runs out, including text whose last token is class.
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
				return acc;
			
			curr = code[index];
		
			if(singComm) {
			
				if(curr == '\n')
					singComm = pendComm = false;
				
				continue;
			}
			
			if(multiLine) {
			
				// A comment closes only on '/' right after '*'; mLEnd remembers whether the
				// previous character was '*'.
				if(mLEnd && curr == '/')
					multiLine = pendComm = false;
				
				mLEnd = curr == '*';
				continue;
			}
			
			if(curr == '/' && acc.length() == 0) {
			
				if(pendComm) {
				
					singComm = true;
				} else {
				
					pendComm = true;
				}
				
				continue;
			} else if(pendComm && curr == '*') {
				
				multiLine = true;
				continue;
			} else if(pendComm) {
				
				// a lone '/' is a token of its own; read the current character again
				index--;
				curr = '/';
			}
			
			if(Character.isWhitespace(curr) && acc.length() == 0)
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
