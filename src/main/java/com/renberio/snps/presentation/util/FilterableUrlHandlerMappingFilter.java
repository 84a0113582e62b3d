/*
 * A servlet filter that asks each FilterableUrlHandlerMapping bean in the web application context
 * whether it has a handler for the request. On the first yes, it forwards the request to the
 * dispatcher path; otherwise the filter chain continues. init must store the servlet context
 * before doFilter runs, because every request finds the application context through it.
 */
package com.renberio.snps.presentation.util;

import java.io.IOException;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * FilterableUrlHandlerMappingクラスにフィターするためのフィルター.
 */
public class FilterableUrlHandlerMappingFilter implements Filter {
    private static final Log log = LogFactory.getLog(FilterableUrlHandlerMappingFilter.class);

    /**
     * Set once in init and read on every request.
     */
    private ServletContext application;

    /*
     * (非 Javadoc)
     * 
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {
    }

    /*
     * (非 Javadoc)
     * 
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        log.debug("invoke");
        // Requests that are not HTTP requests pass straight down the chain.
        if (!(request instanceof HttpServletRequest)) {
            chain.doFilter(request, response);
            return;
        }

        HttpServletRequest req = (HttpServletRequest) request;

        WebApplicationContext context = WebApplicationContextUtils
                .getWebApplicationContext(application);

        // The beans are fetched on every request, so mappings are never cached in the filter.
        Map<Object, FilterableUrlHandlerMapping> mappings =
                context.getBeansOfType(FilterableUrlHandlerMapping.class);
        // With no mapping beans, only a warning is logged; the loop then does nothing and the
        // chain continues.
        if (mappings.isEmpty()) {
            log.warn("Not define FilterableUrlHandlerMapping");
        }

        for (FilterableUrlHandlerMapping mapping : mappings.values()) {
            // Each call to canDispatch also writes the lookup path into the request, and the
            // dispatcher's mapping then reads it back.
            if (mapping.canDispatch(req)) {
                // コントローラーが見つかったのでdispatcherに転送
                req.getRequestDispatcher("/WEB-INF/snps.dispatcher").forward(request, response);
                // Returning here keeps the rest of the chain from running after the request has
                // been forwarded.
                return;
            }
        }

        // フィルターのチェーンを継続
        chain.doFilter(request, response);
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    public void init(FilterConfig config) throws ServletException {
        application = config.getServletContext();
    }
}
