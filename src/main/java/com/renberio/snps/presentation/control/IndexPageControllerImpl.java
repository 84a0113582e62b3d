/*
 * Handles every request by returning the logical view name index, with an empty model and without
 * reading the request.
 */
package com.renberio.snps.presentation.control;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class IndexPageControllerImpl implements IndexPageController {

	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
		return new ModelAndView("index");
	}
}
