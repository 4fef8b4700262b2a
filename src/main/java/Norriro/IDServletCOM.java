/*
 * Handles GET and POST requests by passing them to WebEntryPoint.HandleComRequest, and then ends
 * the HTTP session either request used.
 */
package Norriro;

import com.progamma.is.WebEntryPoint;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

public final class IDServletCOM extends HttpServlet {

    
    public IDServletCOM() 
    {
    }
    
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException 
    {
        WebEntryPoint.HandleComRequest(req, resp);
        // getSession creates a session if none exists, and invalidating it afterwards keeps no
        // session state between calls.
        req.getSession().invalidate();
    }

    public void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException 
     {
        WebEntryPoint.HandleComRequest(req, resp);
        req.getSession().invalidate();
    }
    
}
