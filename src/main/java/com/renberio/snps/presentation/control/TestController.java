/*
 * Handles each request by forwarding it to the /css/content.css resource inside the web
 * application, so that stylesheet is served under this controller's mapping.
 */
package com.renberio.snps.presentation.control;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class TestController implements Controller {

    /*
     * (非 Javadoc)
     * 
     * @see org.springframework.web.servlet.mvc.Controller#handleRequest(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Returning null tells Spring the response is already handled, so no view is rendered
        // after the forward.
        request.getRequestDispatcher("/css/content.css").forward(request, response);
        return null;
    }

}
