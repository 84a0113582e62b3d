/*
 * When the servlet context shuts down, deletes everything inside the application's WEB-INF/temp
 * folder while keeping the folder itself. Startup does nothing.
 */
package com.renberio.snps.presentation.util;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * コンテキスト終了時に一時フォルダをクリーンするリスナー.
 */
public class InitializationListener implements ServletContextListener {
    private static final Log log = LogFactory.getLog(InitializationListener.class);

    /*
     * (非 Javadoc)
     * 
     * @see javax.servlet.ServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)
     */
    public void contextInitialized(ServletContextEvent e) {
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * javax.servlet.ServletContextListener#contextDestroyed(javax.servlet.ServletContextEvent)
     */
    public void contextDestroyed(ServletContextEvent e) {
        log.debug("destroyed");
        // The context is taken from the event so the folder's path can be worked out on disk.
        ServletContext application = e.getServletContext();
        // 一時フォルダのクリーン
        try {
            // cleanDirectory removes the files and subfolders inside the folder. An IOException
            // from the deletion is logged as a warning and does not stop the shutdown.
            FileUtils.cleanDirectory(new File(application.getRealPath("/WEB-INF/temp")));
        } catch (IOException ex) {
            log.warn("Cant cleanup!", ex);
        }
    }

}
