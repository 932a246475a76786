/*
 * Loads a compiled class by name from the directory holding javat.jar, calls its public static
 * main with the stored arguments, and records the captured output, error text, run time and any
 * exception. Standard input is closed and both output streams are left redirected to buffers, so
 * callers must keep their own stream references first.
 */
package cs490.jsc.executer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

public class Runner {

	private String className;
	private long time;
	private String output;
	private String errput;
	private Exception exception;
	private String[] args;
	
	public Runner(String className, String[] arguments) {
		this.className = className;
		this.args = arguments;
	}
	
	public Runner(String className) {
		this(className, new String[0]);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean run() {
		
        try {
			System.in.close();
		} catch (IOException e) {
		
		}
        
    	ByteArrayOutputStream sandBoxOut = new ByteArrayOutputStream();
    	ByteArrayOutputStream sandBoxErr = new ByteArrayOutputStream();
    	System.setOut(new PrintStream(sandBoxOut));
    	System.setErr(new PrintStream(sandBoxErr));
    	        
        try {
            // Load the compiled class from the directory containing the jar
            URL jarLocation = Runner.class.getProtectionDomain().getCodeSource().getLocation();
            
            String jarLocStr = jarLocation.toString();
            // For a code source such as file:/home/u/bin/javat.jar this leaves file:/home/u/bin/,
            // a URL ending in a slash that URLClassLoader treats as a directory.
            jarLocStr = jarLocStr.replace("javat.jar", "");
            
            URL runningURL = new URL(jarLocStr);
        	
            URL[] urls = {runningURL};
            
        	
        	URLClassLoader loader = new URLClassLoader(urls);
        	Class c = loader.loadClass(this.className);
        	
            Method mainMethod = c.getMethod("main", String[].class);
	        
	        Object[] args = {this.args};
	        
	        
	        long start = System.currentTimeMillis();
	        // Installed only after the loader and Method exist, since the sandbox's
	        // checkCreateClassLoader would reject creating the loader; the manager stays in place
	        // after main returns.
	        System.setSecurityManager(new SandboxSecurityManager());
	        mainMethod.invoke(null, args);
	        time = System.currentTimeMillis() - start;
	        
        	output = sandBoxOut.toString();
        	errput = sandBoxErr.toString();
        	
        	return true;
        } catch(Exception e) {
        
        	// System.err is the sandbox buffer at this point, so the stack trace becomes part of
        	// errput; exceptions thrown by main arrive wrapped in InvocationTargetException.
        	e.printStackTrace();
        	
        	output = sandBoxOut.toString();
        	errput = sandBoxErr.toString();
        	exception = e;
        	
        	return false;
        }
	}
	
	public String getOutput() {
		return output;
	}
	
	public String getErrput() {
		return errput;
	}
	
	public long getTime() {
		return time;
	}
	
	public Exception getException() {
		return exception;
	}
}
