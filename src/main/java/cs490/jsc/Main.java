/*
 * Reads flag/value pairs from the command line, compiles either a source file (-f) or a code
 * snippet (-s), then runs the compiled class's main with the words of -i as its arguments. It
 * prints COMPERR/COMPOK and RUNOK/RUNERR status lines with timings. Both standard streams are
 * first sent to output.txt, so every status line and compiler or program message ends up in that
 * file.
 */
package cs490.jsc;

import cs490.jsc.compiler.SnippetCompiler;
import cs490.jsc.executer.Runner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Main {

	/**
	 * Flag to value, filled by analyzeArguments; a flag given twice keeps its last value.
	 */
	private static HashMap<String, String> arguments = new HashMap<String, String>();
	
    public static void main(String[] args) {
    	
        try {
			PrintStream out = new PrintStream(new FileOutputStream("output.txt"));
			System.setOut(out);
			System.setErr(out);
		} catch (FileNotFoundException ex) {
			Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
		}
    	
    	if(args.length < 1) {
    		System.err.println("No arguments inputted. Usage: javat.jar -f <location>");
    		System.exit(1);
    	}
    	
    	// Points System.out at the same stream as System.err, so the COMPOK line and compiler
    	// errors share one stream even if output.txt could not be opened.
    	System.setOut(System.err);
    	
    	analyzeArguments(args, 0);
    	
    	String[] inputs = new String[0];
    	
    	if(arguments.containsKey("-i")) {
    		// The -i value is split on runs of whitespace, so "3 4  5" becomes the three arguments
    		// "3", "4", "5".
    		inputs = arguments.get("-i").split("\\s+");
    	}
    	
    	if(!arguments.containsKey("-f") && !arguments.containsKey("-s")) {
    		System.err.println("Missing file argument. Usage: javat.jar -f <location>");
            System.out.close();
    		System.exit(1);
    		return;
    	}
    	
    	cs490.jsc.compiler.Compiler comp;
    	
    	// -f wins when both -f and -s are given.
    	if(arguments.containsKey("-f"))
    		comp = new cs490.jsc.compiler.Compiler(arguments.get("-f"));
    	else
    		comp = new SnippetCompiler(arguments.get("-s"));
    	
    	long time = System.currentTimeMillis();
    	boolean result = comp.compile();
    	time = System.currentTimeMillis() - time;
    	
    	if(!result) {
    		System.err.println("COMPERR: " + comp.getFileLocations()[0] + " - Time: "
        			+ time + "ms");
    		System.err.println(comp.getError());
            System.out.close();
    		return;	
    	}
    	System.out.println("COMPOK: " + comp.getFileLocations()[0] + " - Time: "
    	    			+ time + "ms");
    	
    	String className = new File(comp.getFileLocations()[0]).getName();
    	// Drops the last five characters, the ".java" suffix, so "Foo.java" gives the class name
    	// "Foo" that Runner loads.
    	className = className.substring(0, className.length() - 5);
    	Runner runner = new Runner(className, inputs);
    	
    	// Keep the current stream; the runner redirects System.out while it runs
    	PrintStream stdOut = System.out;
    	boolean runResult = runner.run();
    	
    	if(runResult) {
    		stdOut.println("RUNOK: " + comp.getFileLocations()[0] + " - Time: "
        			+ runner.getTime() + "ms");
    		stdOut.println(runner.getOutput());
    	} else {
    		stdOut.println("RUNERR: " + comp.getFileLocations()[0]);
    		stdOut.println(runner.getErrput());
    	}
        System.out.close();
    }
    
    /**
     * Consumes args two at a time from index i, storing args[i] as key and args[i+1] as value. For
     * example [-f, A.java, -i, 1 2] yields {-f=A.java, -i=1 2}, and an odd count leaves a key
     * without a value and exits with status 1.
     */
    private static void analyzeArguments(String[] args, int i) {
    	
    	if(i == args.length)
    		return;
    	
    	if(i == args.length - 1) {
    		System.err.println("Invalid usage of arguments");
    		System.exit(1);
    		return;
    	}
    	
		String key = args[i];
		String val = args[i + 1];
		
		arguments.put(key, val);
    	
    	i += 2;
    	
    	analyzeArguments(args, i);
    }
}
