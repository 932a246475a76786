/*
 * Compiles the first stored source path with the platform's system Java compiler and keeps what
 * the compiler printed as the error text. During compile, System.err is swapped for an in-memory
 * buffer, so diagnostics land there and getError returns them afterwards; the original stream is
 * restored before returning. A missing file ends the process with status 1.
 */
package cs490.jsc.compiler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

public class Compiler {

    private String[] fileLocations;
    private String error;

    public Compiler(String location) {
        this.fileLocations = new String[] {location};
    }

    public Compiler(String[] fileLocations) {
        this.fileLocations = fileLocations;
    }

    public String[] getFileLocations() {
        return fileLocations;
    }

    public String getError() {
        return error;
    }

    public boolean compile() {
        ArrayList<File> files = new ArrayList<File>();

        // Only the first location is compiled, even when the array constructor was given several.
        File file = new File(fileLocations[0]);
        files.add(file);
        
        if(!file.exists()) {
    		System.err.println("File could not be found or could not be opened. Usage: javat.jar -f <location>");
    		System.exit(1);
        }

        // Capture compiler diagnostics written to System.err
        PrintStream stndErr = System.err;
        ByteArrayOutputStream dErr = new ByteArrayOutputStream();
        System.setErr(new PrintStream(dErr));
        
        JavaCompiler  javac      = ToolProvider.getSystemJavaCompiler();
        StandardJavaFileManager fman = javac.getStandardFileManager(null, null, null);
        Iterable<? extends JavaFileObject> items = fman.getJavaFileObjectsFromFiles(files);
      
        
        // Passing null for the writer and diagnostic listener leaves output to the compiler's
        // defaults, which reach System.err and so the buffer set above.
        JavaCompiler.CompilationTask task = javac.getTask(null, fman, null, null, null, items);
        
        boolean result = true;
        try {
        	result = task.call();
        	fman.close();
        } catch(RuntimeException | IOException e) {
        	
        }
        
        error = dErr.toString();
        System.setErr(stndErr);
        
        return result;
    }
}
