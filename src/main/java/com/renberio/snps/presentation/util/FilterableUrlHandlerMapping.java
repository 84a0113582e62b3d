/*
 * A URL handler mapping that a servlet filter can query before dispatch. canDispatch works out the
 * request's lookup path, checks whether a handler is registered for it, and stores the path as a
 * request attribute. getHandlerInternal later reuses the stored path instead of deriving it again
 * from the forwarded request.
 */
package com.renberio.snps.presentation.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.handler.SimpleUrlHandlerMapping;
import org.springframework.web.util.UrlPathHelper;

/**
 * フィルターからハンドラーの有無を判定できるハンドラーマッピング.
 */
public class FilterableUrlHandlerMapping extends SimpleUrlHandlerMapping {
    private static final Log log = LogFactory.getLog(FilterableUrlHandlerMapping.class);

    /**
     * This is a separate UrlPathHelper with default settings, independent of any helper configured
     * on the superclass.
     */
    private UrlPathHelper urlPathHelper = new UrlPathHelper();

    public boolean canDispatch(HttpServletRequest request) {
        try {
            String lookupPath = urlPathHelper.getLookupPathForRequest(request);
            boolean rtn = lookupHandler(lookupPath, request) != null;
            // The path is stored whether or not a handler was found, under this class's name as
            // the attribute key.
            request.setAttribute(FilterableUrlHandlerMapping.class.getName(), lookupPath);
            return rtn;
        } catch (Exception e) {
            // Any exception makes the result false, so the filter carries on down its chain.
            if (logger.isDebugEnabled()) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see org.springframework.web.servlet.handler.AbstractHandlerMapping#getHandlerInternal(javax
     * .servlet.http.HttpServletRequest)
     */
    @Override
    protected Object getHandlerInternal(HttpServletRequest request) throws Exception {
        log.debug("invoke: " + request.getRequestURI());

        // requestから検索対象Pathを取得
        String lookupPath = (String) request.getAttribute(
                FilterableUrlHandlerMapping.class.getName());
        // lookupHandler returns null when no handler matches the stored path.
        if (lookupPath != null) {
            // 検索対処が設定されていればそれを使ってハンドラーを取得
            return lookupHandler(lookupPath, request);
        } else {
            // なければスーパークラスで取得
            return super.getHandlerInternal(request);
        }
    }
}
