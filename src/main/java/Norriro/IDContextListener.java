package Norriro;

import com.progamma.IDConnectionPool;
import com.progamma.is.ServerSessionManager;
import com.progamma.is.WebEntryPoint;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

/**
 * Creates the shared connection pool and session manager when the application is deployed, and
 * stops them when it is undeployed.
 */
public class IDContextListener implements ServletContextListener
{
    public IDContextListener()
    {
    }
    public void contextInitialized(ServletContextEvent contextEvent)
    // Function : (ServletContextListener contextInitialized implementation) what happens when the servlet context is initialized
    // Note     : Called when the web application context is loaded

    {
      // Create the shared connection pool and server session manager
        WebEntryPoint.Pool = new IDConnectionPool();
        WebEntryPoint.SSManager = new ServerSessionManager();

        WebEntryPoint.set_ComPassword("");

    }
    
    public void contextDestroyed(ServletContextEvent contextEvent)
    // Function : (ServletContextListener contextDestroyed implementation) what happens when the servlet context is destroyed
    // Note     : Called when the web application context is destroyed
    {
    	// Sessions are terminated before the pool thread stops, which is the reverse of the setup
    	// order.
    	WebEntryPoint.SSManager.Terminate();
        WebEntryPoint.Pool.StopThread();
    }
}
