/*
 * Denies sensitive operations to code run while it is installed as the security manager. Nearly
 * every override first calls the standard check, which may throw its own SecurityException under
 * the active policy, and then throws unconditionally with a message naming the blocked kind of
 * operation, so these checks never pass. The package checks only defer to the standard behavior,
 * and checkTopLevelWindow simply returns false.
 */
package cs490.jsc.executer;

import java.io.FileDescriptor;
import java.net.InetAddress;

public class SandboxSecurityManager extends SecurityManager {

    @Override
    public void checkAccept(String host, int port) {
        super.checkAccept(host, port);
        throw new SecurityException("Use of Sockets are not Permitted");
    }
    
    /**
     * Thread construction consults checkAccess on the group, so creating a thread fails here, as
     * does changing an existing thread or group.
     */
    @Override
    public void checkAccess(ThreadGroup g) {
        super.checkAccess(g);  
        throw new SecurityException("Use of Threads are not Permitted");
    }

    @Override
	public void checkAccess(Thread t) {
        super.checkAccess(t); 
        throw new SecurityException("Use of Threads are not Permitted");
	}

    @Override
	public void checkAwtEventQueueAccess() {
		super.checkAwtEventQueueAccess();
		throw new SecurityException("Permission Denied");
	}

    @Override
	public void checkConnect(String host, int port) {
		super.checkConnect(host, port);
		throw new SecurityException("Use of Sockets are not Permitted");
	}
    
    @Override
	public void checkConnect(String host, int port, Object context) {
		super.checkConnect(host, port, context);
		throw new SecurityException("Use of Sockets are not Permitted");
	}

    /**
     * Runner builds its URLClassLoader before installing this manager; any loader created
     * afterwards is refused here.
     */
    @Override
	public void checkCreateClassLoader() {
		super.checkCreateClassLoader();
		throw new SecurityException("Use of Class Loaders are not Permitted");
	}

    @Override
	public void checkDelete(String file) {
		super.checkDelete(file);
		throw new SecurityException("Use of Files are not Permitted");
	}

    @Override
	public void checkExec(String cmd) {
		super.checkExec(cmd);
		throw new SecurityException("Use of System Commands are not Permitted");
	}

    /**
     * System.exit in the snippet throws here instead of ending the JVM, and Runner then reports
     * the run as failed.
     */
    @Override
	public void checkExit(int status) {
		super.checkExit(status);
		throw new SecurityException("Use of the exit method is not Permitted");
	}

    @Override
	public void checkLink(String lib) {
		super.checkLink(lib);
		throw new SecurityException("Use of Files are not Permitted");
	}

    @Override
	public void checkListen(int port) {
		super.checkListen(port);
		throw new SecurityException("Use of Sockets are not Permitted");
	}

    @Override
	public void checkMemberAccess(Class<?> clazz, int which) {
    	super.checkMemberAccess(clazz, which);
		throw new SecurityException("Permission Denied");
	}

    @Override
	public void checkMulticast(InetAddress maddr) {
		super.checkMulticast(maddr);
		throw new SecurityException("Permission Denied");
	}

    @Override
	public void checkMulticast(InetAddress maddr, byte ttl) {
		super.checkMulticast(maddr, ttl);
		throw new SecurityException("Permission Denied");
	}

    /**
     * Package access and definition are left to the standard checks, so loading classes from
     * ordinary packages is not blocked here.
     */
    @Override
	public void checkPackageAccess(String pkg) {
		super.checkPackageAccess(pkg);
	}

    @Override
	public void checkPackageDefinition(String pkg) {
		super.checkPackageDefinition(pkg);
	}

    @Override
	public void checkPrintJobAccess() {
		super.checkPrintJobAccess();
		throw new SecurityException("Permission Denied");
	}

    @Override
	public void checkPropertiesAccess() {
		super.checkPropertiesAccess();
		throw new SecurityException("Permission Denied");
	}

    /**
     * Every System.getProperty call from the snippet lands here and is refused, whatever the key.
     */
    @Override
	public void checkPropertyAccess(String key) {
		super.checkPropertyAccess(key);
		throw new SecurityException("Permission Denied");
	}

    /**
     * Opening a stream on a file name or descriptor is refused, whichever overload is consulted.
     */
    @Override
	public void checkRead(FileDescriptor fd) {
		super.checkRead(fd);
		throw new SecurityException("Use of Files are not Permitted");
	}

    @Override
	public void checkRead(String file) {
		super.checkRead(file);
		throw new SecurityException("Use of Files are not Permitted");
	}

    @Override
	public void checkRead(String file, Object context) {
		super.checkRead(file, context);
		throw new SecurityException("Use of Files are not Permitted");
	}

    @Override
	public void checkSecurityAccess(String target) {
		super.checkSecurityAccess(target);
		throw new SecurityException("Permission Denied");
	}

    @Override
	public void checkSetFactory() {
		super.checkSetFactory();
		throw new SecurityException("Permission Denied");
	}

    @Override
	public void checkSystemClipboardAccess() {
		super.checkSystemClipboardAccess();
		throw new SecurityException("Permission Denied");
	}

    /**
     * Returning false without calling super marks every top-level window as untrusted instead of
     * throwing.
     */
    @Override
	public boolean checkTopLevelWindow(Object window) {
		return false;
	}

    /**
     * Writes through files are refused; printing to System.out does not open a file, so the
     * redirected buffers stay usable.
     */
    @Override
	public void checkWrite(FileDescriptor fd) {
		super.checkWrite(fd);
		throw new SecurityException("Use of Files are not Permitted");
	}

    @Override
	public void checkWrite(String file) {
		super.checkWrite(file);
		throw new SecurityException("Use of Files are not Permitted");
	}
}
